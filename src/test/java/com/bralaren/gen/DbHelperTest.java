/*
 * Runs greenDAO's generated RecentConnectNewsDao against the database that DbHelper opens under
 * Robolectric. It checks an insert, a two-column query, an update and a delete on one conversation
 * row.
 */
package com.bralaren.gen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;


import com.elderix.cibao.bean.message.RecentConnectNews;
import com.elderix.project.common.manager.DbHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** A conversation row stored, found, changed and removed through DbHelper's session, as the message screens do. */
@RunWith(RobolectricTestRunner.class)
public class DbHelperTest {

    @Test
    public void recentConversationRoundTrip() {
        DbHelper.initDb(RuntimeEnvironment.getApplication());
        RecentConnectNewsDao dao = DbHelper.getInstance().getDaoSession().getRecentConnectNewsDao();

        RecentConnectNews news = new RecentConnectNews();
        news.setUserSendId("42");
        news.setCurrentUserId("7");
        news.setLatestSendContent("hello");
        news.setUnReadCount(1);
        dao.insert(news);
        // Insert writes the generated key back into the entity, so _id is set afterwards.
        assertNotNull(news.get_id());

        List<RecentConnectNews> found = dao.queryBuilder()
                .where(RecentConnectNewsDao.Properties.UserSendId.eq("42"),
                        RecentConnectNewsDao.Properties.CurrentUserId.eq("7"))
                .list();
        assertEquals(1, found.size());
        assertEquals("hello", found.get(0).getLatestSendContent());

        RecentConnectNews row = found.get(0);
        row.setUnReadCount(3);
        dao.update(row);
        // detachAll empties the DAO's identity scope, so the load below reads the row from the
        // database instead of returning the cached object, and so really checks the update.
        dao.detachAll();
        assertEquals(3, dao.load(row.get_id()).getUnReadCount());

        dao.delete(row);
        // Only the sender id is matched here, so any other row with sender 42 would also fail this
        // check.
        assertTrue(dao.queryBuilder().where(RecentConnectNewsDao.Properties.UserSendId.eq("42")).list().isEmpty());
    }
}
