// Stand-in for the AdsMogo SDK's ad network adapter base class: empty.
package com.adsmogo.adapters;

public abstract class AdsMogoAdapter {
}
