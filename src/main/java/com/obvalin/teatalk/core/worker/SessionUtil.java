/*
 * Creates and looks up chat sessions in the local store, and builds the request message for a
 * session. Creating a session inserts its row through SessionDAO and then makes a message table
 * named from the session id. A lookup that finds a hidden session shows it again, both in memory
 * and in the store.
 */
package com.obvalin.teatalk.core.worker;

import android.content.ContentResolver;

import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.database.dao.SessionDAO;
import com.obvalin.teatalk.model.chat.RCSSession;
import com.obvalin.teatalk.model.chat.SessionFactory;
import com.obvalin.teatalkavsdk.guagua.database.provider.ProviderExecSQL;

public class SessionUtil {

    /**
     * Synchronized on the class, so two threads creating sessions do not interleave the row insert
     * with the table creation.
     */
    public static synchronized RCSSession creatSession(int sessionType,
            long sessionId, ContentResolver cr, long dateLast) {
        RCSSession session = SessionFactory
                .createSession(sessionId, null, sessionType, dateLast);
        // The row goes in through the caller's resolver, while the table is created through the
        // application context's resolver.
        SessionDAO.insert(cr, session);
        // each session keeps its messages in its own table
        ProviderExecSQL.execSQL(CoreContext.getInstance().getContext()
                .getContentResolver(), String.format(
                "CREATE TABLE IF NOT EXISTS message%s (msg_id TEXT,msg_direction INTEGER,msg_content TEXT,msg_type INTEGER,msg_from INT64,msg_to INT64,msg_datatime INT64,msg_local_datatime INT64,msg_thumb_status INTEGER,msg_status INTEGER,msg_file_status INTEGER,msg_read INTEGER,msg_sequence INT64,msg_local_sequence INT64,msg_delete INTEGER,msg_tos BLOB,msg_multimedia BLOB,message_listen INTEGER DEFAULT 0,message_at INTEGER DEFAULT 0,message_atuserids TEXT);",
                session.getSessionId()));
        // For session id 42 the table is message42. IF NOT EXISTS lets a repeat call for the same
        // id keep the existing table and its rows.
        return session;
    }

    public static RCSSession findSession(ContentResolver cr, long sessionId) {
        RCSSession session = SessionDAO.getSession(cr, sessionId);
        // Returns null when no row exists. Otherwise a hidden session is set to shown before it is
        // returned, and the change is written back.
        if (session != null && !session.isShow()) {
            session.setShow(true);
            SessionDAO.showSession(CoreContext.getInstance().getContext()
                    .getContentResolver(), session.getSessionId(), "SessionManager");
        }
        return session;
    }

    public static CinMessage createSessionRequest(long sessionId,
            String subject, int type) {
        // Builds a message of type 124 with three headers in this order: tag 2 holds the session
        // id, tag 11 the subject and tag 10 the type.
        CinMessage msg = new CinMessage((byte) 124);
        msg.addHeader(new CinHeader((byte) 2, sessionId));
        msg.addHeader(new CinHeader((byte) 11, subject));
        msg.addHeader(new CinHeader((byte) 10, type));
        return msg;
    }

}
