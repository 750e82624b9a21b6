// Stand-in for WiEngine's Scene: the root of a scene graph.
package com.wiyun.engine.nodes;

public class Scene extends Node {
}
