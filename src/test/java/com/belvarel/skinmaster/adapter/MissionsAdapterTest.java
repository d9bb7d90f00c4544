/*
 * Checks the missions list adapter. Each row shows the mission name, its progress as
 * "index/target" or "Done" once the index reaches the target, and the coin reward as "+coin". Its
 * progress bar has the target as maximum and the index as progress.
 */
package com.belvarel.skinmaster.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.belvarel.skinmaster.ItemList;
import com.belvarel.skinmaster.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MissionsAdapterTest {

    /**
     * A mission item keeps its progress in index and its target in the comment field; the reward
     * is a long coin count.
     */
    static ItemList mission(String name, int index, int target, long coin) {
        ItemList item = new ItemList();
        item.setName(name);
        item.setIndex(index);
        item.setComment(target);
        item.setCoin(coin);
        return item;
    }

    @Test
    public void rowsShowProgressTowardTarget() {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        Activity activity = Launcher.host(list);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new MissionsAdapter(activity, Arrays.asList(
                mission("Paint 5 skins", 3, 5, 10), mission("Share a skin", 2, 2, 20))));
        // Runs binding before the holders are read.
        shadowOf(Looper.getMainLooper()).idle();

        MissionsAdapter.ViewHolder open = (MissionsAdapter.ViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("Paint 5 skins", open.name.getText().toString());
        assertEquals("3/5", open.count.getText().toString());
        assertEquals("+10", open.coin.getText().toString());
        assertEquals(5, open.progressBar.getMax());
        assertEquals(3, open.progressBar.getProgress());

        MissionsAdapter.ViewHolder done = (MissionsAdapter.ViewHolder) list.findViewHolderForAdapterPosition(1);
        assertEquals("Share a skin", done.name.getText().toString());
        // An index equal to the target shows "Done" in place of "2/2", while the bar still reads 2
        // of 2.
        assertEquals("Done", done.count.getText().toString());
        assertEquals("+20", done.coin.getText().toString());
        assertEquals(2, done.progressBar.getMax());
        assertEquals(2, done.progressBar.getProgress());
    }
}
