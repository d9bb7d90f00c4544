/*
 * Holds two shared, public static ItemAds lists, created empty at class load.
 */
package com.lanrario.lists;

import com.lanrario.model.ItemAds;

import java.util.ArrayList;

public class AdsArray {

	public static ArrayList<ItemAds> listAds = new ArrayList<>();

	public static ArrayList<ItemAds> list = new ArrayList<>();
}
