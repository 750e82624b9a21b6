/*
 * Static helpers that turn integer odds into probabilities summing to 1, pick an index at random
 * weighted by them, and build a shuffled list of 24 color blocks from a probability array.
 */
package com.raldeza.util;

import com.raldeza.po.Color;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class MyUtil {
    /**
     * 返回赔率
     */
    private static float[] getpl(int[] a){
        float []f=new float [a.length];
        float t=0;
        for (int i = 0; i < a.length; i++) {
            f[i] = 1.0F/a[i];//本身赔率
            t = t + f[i];
        }
        // Adding (f[i]/t)*c equals f[i]/t, so shares sum to 1: odds {2,4} give 0.5 and 0.25,
        // t=0.75, c=0.25, then 0.667 and 0.333.
        float c= 1-t;
        for (int i = 0; i < a.length; i++) {
            f[i]=f[i]+(f[i]/t)*c;//真实赔率
            System.out.println("peilv="+f[i]);
        }
        return f;
    }

    /**
     * 按赔率随机选出一个下标
     */
    public static int getpf(int[] a) {
        float[] f = new float[a.length];
        float t = 0;
        for (int i = 0; i < a.length; i++) {
            f[i] = 1.0F / a[i];//本身赔率
            t = t + f[i];
        }
        float c = 1 - t;
        for (int i = 0; i < a.length; i++) {
            f[i] = f[i] + (f[i] / t) * c;//真实赔率
        }
        // A value in [0,1) against the shares {0.667,0.333}: 0.7 passes 0.667 but is below the
        // total, so index 1.
        float random = (float)Math.random();
        return bijiaodaxiao(f, random);
    }

    /**
     * 得到颜色块
     */
    public static List<Color> getsekuai(float[] a) {
        List<Color> colorList = new LinkedList<>();
        // Needs at least 11 entries; indices 0,3,6,9 count as red and 1,4,7,10 as green.
        float red = a[0] + a[3] + a[6] + a[9];
        float green = a[1] + a[4] + a[7] + a[10];
        int[] colors = new int[3];
        colors[0] = (int)(24 * red);
        colors[1] = (int)(24 * green);
        // Casts truncate, so blue takes the rest and the total stays 24: red 0.4, green 0.35 give
        // 9, 8, 7.
        colors[2] = 24 - colors[0] - colors[1];
        putColor(colors[0], 1, colorList);
        putColor(colors[1], 2, colorList);
        putColor(colors[2], 3, colorList);
        Collections.shuffle(colorList);
        return colorList;
    }

    //向集合添加颜色
    private static void putColor(int num, int j, List<Color> colorList) {
        for (int i = 0; i < num; i++) {
            Color color =new Color();
            color.setColor(j);
            // Ids run 0 to 23 in insertion order and are fixed before the shuffle reorders the
            // list.
            color.setId(colorList.size());
            colorList.add(color);
        }
    }

    /**
     * 返回累计值首次超过 random 的下标，没有则为 0
     */
    public static int bijiaodaxiao(float[] f, float random ) {
        // Stays 0 if the running sum never exceeds random, such as an empty array.
        int a = 0;
        float t = 0;
        for (int i = 0; i < f.length; i++) {
            t += f[i];
            if (random < t) {
                a = i;
                break;
            }
        }
        return a;
    }
}
