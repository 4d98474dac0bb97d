/*
 * Checks what starting the application under Robolectric sets up: the static context, an open
 * database holding the named tables and trigger, and an initialised ImageLoader.
 */
package com.zenlavex.homemate.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenlavex.homemate.dao.BaseDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViHomeApplicationTest {

    @Test
    public void appStartStartsHomeMate() {
        assertEquals(RuntimeEnvironment.getApplication(), ViHomeApplication.getContext());
        assertTrue(BaseDao.sDB.isOpen());
        // A count of 5 requires each of the five names to be found, as either a table or a
        // trigger.
        Cursor cursor = BaseDao.sDB.rawQuery("select name from sqlite_master where type in ('table','trigger') and name in ('device','room','deviceStatus','familyMember','delete_family')", null);
        assertEquals(5, cursor.getCount());
        cursor.close();
        assertNotNull(ImageLoader.getInstance());
        assertTrue(ImageLoader.getInstance().isInited());
    }
}
