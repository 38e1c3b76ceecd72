/*
 * Checks ChatDbUtils against its greenDAO tables under Robolectric: rows are inserted through the
 * same calls the app uses, then read back through the session-list and paged-history queries. Each
 * test takes ChatDbUtils.getInstance() afresh, because the base class clears its singleton after
 * every test.
 */
package com.zenredex.shulianyixia;

import static org.junit.Assert.assertEquals;

import com.zenredex.shulianyixia.entities.MyGroupMessage;
import com.zenredex.shulianyixia.entities.MyMessage;
import com.zenredex.shulianyixia.entities.SessionEntity;
import com.zenredex.shulianyixia.utils.ChatDbUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The local chat database (message.db on greenDAO) as ChatDbUtils uses it: the conversation list
 * keeps the newest session per peer, and chat history comes back newest first, ten rows a page.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatDatabaseTest extends AppRobolectricTest {
    /**
     * The own user's id, passed as the SessionEntity owner and as sender or receiver of the
     * one-to-one messages below.
     */
    private static final long ME = 1L;

    @Test
    public void conversationListKeepsTheNewestSessionPerPeer() {
        ChatDbUtils db = ChatDbUtils.getInstance();
        // The constructor's fifth argument is the peer that getReceiver returns, the seventh the
        // create time and the ninth the unread count, going by the assertions below.
        db.insertSession(new SessionEntity(null, ME, "A", "", 5L, 1L, 100, false, 0, 0));
        db.insertSession(new SessionEntity(null, ME, "B", "", 7L, 1L, 200, true, 2, 0));
        // A second session with peer 5, newer (300) and with count 1; the list must show it in
        // place of the one at 100.
        db.insertSession(new SessionEntity(null, ME, "A", "", 5L, 1L, 300, true, 1, 0));

        List<SessionEntity> sessions = db.querySessioneLists();
        List<Long> peers = new ArrayList<>();
        for (SessionEntity session : sessions) {
            peers.add(session.getReceiver());
        }
        // Peer 5's newest session (300) is newer than peer 7's (200), so 5 comes first and 7
        // second.
        assertEquals(Arrays.asList(5L, 7L), peers);
        assertEquals(300, sessions.get(0).getCreateTime());
        assertEquals(1, sessions.get(0).getCounts());
    }

    @Test
    public void chatHistoryPagesBothDirectionsNewestFirst() {
        ChatDbUtils db = ChatDbUtils.getInstance();
        // Twelve messages at 1000 to 1011; even i goes from ME to 5 and odd i from 5 to ME, so the
        // history has to match both directions.
        for (int i = 0; i < 12; i++) {
            boolean mine = i % 2 == 0;
            db.insertMessage(message(mine ? ME : 5L, mine ? 5L : ME, 1000 + i));
        }
        // The newest message overall goes to another peer; because page 0 starts at 1011, it is
        // shown to be left out of the ME–5 history.
        db.insertMessage(message(ME, 7L, 5000));

        List<MyMessage> first = db.queryMessageLists(ME, 5L, 0);
        assertEquals(10, first.size());
        assertEquals(1011, first.get(0).getCreateTime());
        // Page 1 holds the two oldest rows, 1001 then 1000, which leaves 1000 at index 1.
        List<MyMessage> second = db.queryMessageLists(ME, 5L, 1);
        assertEquals(2, second.size());
        assertEquals(1000, second.get(1).getCreateTime());

        // A group message is read back by group id alone, and its getText gives what setMsg
        // stored.
        MyGroupMessage group = new MyGroupMessage();
        group.setChatGroupId(9L);
        group.setMsg("hi");
        group.setCreateTime(10);
        db.insertMessage(group);
        assertEquals("hi", db.queryGroupMessageLists(9L, 0).get(0).getText());
    }

    private static MyMessage message(long sender, long receiver, long createTime) {
        MyMessage message = new MyMessage();
        message.setSender(sender);
        message.setReceiver(receiver);
        message.setMsg("m" + createTime);
        message.setCreateTime(createTime);
        return message;
    }
}
