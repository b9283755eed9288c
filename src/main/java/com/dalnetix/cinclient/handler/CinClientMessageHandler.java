/*
 * Routes each incoming message request to the dialog it belongs to and turns its headers and
 * bodies into client message objects for that dialog's event callbacks. process first works out
 * the peer and picks a dialog: a separately looked-up one, a group, or an ordinary one. It then
 * branches on the Event header into single media deliveries, revocations, packages of offline
 * messages, or a single live message dispatched on the first byte of header 10. Offline packages
 * are parsed body by body into one batch that is handed over after the last body. initialize must
 * run before process, because the stored client is used on every call; maxOfflineIndex also
 * persists between calls.
 */
package com.dalnetix.cinclient.handler;

import com.dalnetix.cinclient.CinClient;
import com.dalnetix.cinclientsocial.CinDebugTracer;
import com.dalnetix.cinclient.CinHelper;
import com.dalnetix.cinclientsocial.CinTracer;
import com.dalnetix.cinclient.dialog.CinDialog;
import com.dalnetix.cinclient.dialog.CinFetionDialog;
import com.dalnetix.cinclient.dialog.CinGroup;
import com.dalnetix.cinclient.dialog.ClientFile;
import com.dalnetix.cinclient.dialog.ClientImage;
import com.dalnetix.cinclient.dialog.ClientMessage;
import com.dalnetix.cinclient.dialog.ClientVoice;
import com.dalnetix.cinclient.dialog.Event4Group;
import com.dalnetix.cinclient.service.CinUser;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinMessageReader;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.dalnetix.util.IdUtils;
import com.obvalin.enterprise.addin.log.Trace;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

/**
 * Has only static members, so every caller shares one client and one running offline index; it is
 * never instantiated for its work.
 */
public class CinClientMessageHandler
{
    /**
     * Client that supplies the user id and every dialog lookup used for routing. It stays null
     * until initialize runs, and process reads it on its first steps.
     */
    static CinClient _client;

    /**
     * Stores the client used by all later process calls; calling it again replaces it for every
     * caller at once.
     */
    public static void initialize(CinClient client)
    {
        _client = client;
    }

    /**
     * Handles one request and returns nothing; results go out only through dialog and client event
     * callbacks. Besides request, the transaction is read in the revocation branches and for
     * header 22, and receives responses for some offline sub-messages.
     */
    public static void process(CinRequest request, CinTransaction transaction)
    {
        // A missing From or To header counts as 0; a zero To also stops the peer swap below.
        long from = request.From != null ? request.From.getInt64() : 0;
        long to = request.To != null ? request.To.getInt64() : 0;
        long self = _client.getUserId();
        // The peer is the other side of the conversation: normally the sender, but the recipient
        // when the sender is this client's own user. Example: self 100, from 100, to 200 gives
        // peer 200; from 300, to 100 gives peer 300. A zero self or to leaves the peer as from.
        long peerId = from;
        if (self != 0 && to != 0 && self == from) peerId = to;
        // Header 9 equal to 1 marks a manager message; any other value or a missing header leaves
        // the flag false.
        boolean isManager = false;
        if (request.containsHeader((byte) 9)
            && request.getHeader((byte) 9).getInt64() == 1)
            isManager = true;

        // Headers 96 and 97 are copied onto every message built from the outer request; 0 stands
        // for absent.
        long ManagerPublicId = 0, ManagerPublicUserId = 0;
        if (request.containsHeader((byte) 96))
            ManagerPublicId = request.getHeader((byte) 96).getInt64();
        if (request.containsHeader((byte) 97))
            ManagerPublicUserId = request.getHeader((byte) 97).getInt64();

        // Header 21 equal to 2 is tested before the group check, so such a message uses the
        // separate lookup even when the peer is a group id.
        CinDialog dialog = null;
        if (request.containsHeader((byte) 21) && request.getHeader((byte) 21).getInt64() == 2L)
        {
            dialog = _client.getFetion(peerId);
        }
        else if (CinHelper.isGroupId(peerId))
        {
            // The group is looked up for every kind of request to a group peer, including
            // revocations and offline packages, and later branches cast dialog to CinGroup on that
            // basis.
            dialog = _client.getGroup(peerId);
            // Header 18 is stored on the group as its message key before any Event branch runs.
            if (request.getHeader((byte) 18) != null)
            {
                CinGroup group = (CinGroup) dialog;
                // The lookup can return null, so the key is only stored when a group was found.
                if (group != null)
                    group.setGourpMsgKey(request.getHeader((byte) 18).getInt64());
            }
        }
        else
        {
            dialog = _client.getDialog(peerId);
        }

        // Events 3, 4 and 5 carry one image, voice or file each; every sub-branch builds its media
        // object from headers and returns after the callback.
        if ((request.Event != null) && ((request.Event.getInt64() == 3) || 
            (request.Event.getInt64() == 4) ||
            (request.Event.getInt64() == 5) || 
            (request.Event.getInt64() == 6)))
        {
            if (request.Event.getInt64() == 3)
            {
                // Headers 21, 19 and 18 are read without presence checks; the casts narrow the
                // 64-bit values of 21 and 19 to int.
                ClientImage msgImage = ClientImage.createImage4Receive(request.From.getInt64(),
                    (int) request.getHeader((byte) 21).getInt64(),
                    (int) request.getHeader((byte) 19).getInt64(),
                    request.getHeader((byte) 18).getValue());
                msgImage.init(request);
                msgImage.setManagerMessage(isManager);
                msgImage.setServicePublicId(ManagerPublicId);
                msgImage.setServiceUserId(ManagerPublicUserId);
                // Header 12 equal to 1 marks the image as offline; the log line is only written
                // when the client's tracer is the debug tracer type.
                if (request.containsHeader((byte) 12))
                {
                    msgImage.setIsOffline(request.getHeader((byte) 12).getInt64() == 1);
                    CinTracer tracer = CinClient.getTracer();
                    if (tracer instanceof CinDebugTracer)
                        tracer.info("####MessageHandler receive image Message header Expire:" + request.getHeader((byte) 12).getInt64() + " messageid:" + msgImage.getMessageId().toString());
                }
                // A first byte of 1 in header 10 means a default image comes with this one; the
                // flag is passed to the callback rather than stored on the image.
                boolean hasDefaultImage = false;
                if (request.containsHeader((byte) 10))
                {
                    byte value = request.getHeader((byte) 10).getValue()[0];
                    if (value == 1)
                        hasDefaultImage = true;
                }

                // The sender is set to the computed peer, not the raw From, so an image sent by
                // this user files under the other side.
                msgImage.set_toId(to);
                msgImage.set_fromId(peerId);

                // Both the request wrapped as a ClientMessage and the image go to the dialog; this
                // assumes the lookup above found a dialog for the peer.
                dialog.Event.onMultipleMessageReceived(new ClientMessage(request), msgImage, hasDefaultImage);
                return;
            }
            else if (request.Event.getInt64() == 4)
            {

                // Voice reads the raw header 18 bytes and keeps headers 21 and 19 as longs, unlike
                // the int casts used for images and files.
                ClientVoice msgVoice = ClientVoice.createVoice4Receive(request.From.getInt64(),
                    request.getHeader((byte) 18).getValue(),
                    request.getHeader((byte) 21).getInt64(),
                    request.getHeader((byte) 19).getInt64());
                msgVoice.init(request);
                msgVoice.setManagerMessage(isManager);
                msgVoice.setServicePublicId(ManagerPublicId);
                msgVoice.setServiceUserId(ManagerPublicUserId);
                if (request.containsHeader((byte) 12))
                {
                    msgVoice.setIsOffline(request.getHeader((byte) 12).getInt64() == 1);
                    CinTracer tracer = CinClient.getTracer();
                    if (tracer instanceof CinDebugTracer)
                        tracer.info("####MessageHandler receive voice Message header Expire:" + request.getHeader((byte) 12).getInt64() + " messageid:" + msgVoice.getMessageId().toString());
                }
                // Only the recipient is set here; the sender remains as createVoice4Receive set it
                // from From.
                msgVoice.set_toId(to);
                dialog.Event.onMultipleMessageReceived(new ClientMessage(request), msgVoice);
                return;
            }
            else if (request.Event.getInt64() == 5)
            {

                // Files read header 23 as a string in addition to the size headers shared with
                // images.
                ClientFile msgFile = ClientFile.createFile4Receive(request.From.getInt64(),
                    request.getHeader((byte) 23).getString(),
                    (int) request.getHeader((byte) 21).getInt64(),
                    (int) request.getHeader((byte) 19).getInt64(),
                    request.getHeader((byte) 18).getValue());
                msgFile.init(request);

                msgFile.setManagerMessage(isManager);
                msgFile.setServicePublicId(ManagerPublicId);
                msgFile.setServiceUserId(ManagerPublicUserId);
                msgFile.set_toId(to);
                // A first byte of 1 in header 10 marks a video package, which goes to its own
                // callback and returns; any other value falls through to the ordinary file
                // callback.
                if (request.containsHeader((byte) 10))
                {
                    byte value = request.getHeader((byte) 10).getValue()[0];
                    boolean hasVideoPackage = (value == 1);
                    if (hasVideoPackage)
                    {
                        dialog.Event.onMultipleMessageVideoReceived(new ClientMessage(request), msgFile);
                        return;
                    }
                }
                dialog.Event.onMultipleMessageReceived(new ClientMessage(request), msgFile);
                return;
            }

        }
        else if ((request.Event != null) && (request.Event.getInt64() == 42))
        {
            ClientMessage msg = new ClientMessage(request);

            // Group revocations take the message index, message id and source from headers 18, -5
            // and 3 of the request itself.
            if (CinHelper.isGroupId(peerId))
            {
                if (request.containsHeader((byte) 18))
                    msg.setMsgIndex(request.getHeader((byte) 18).getInt64());
                if (request.containsHeader((byte) -5))
                    msg.setMessageId(request.getHeader((byte) -5).getValue());
                if (request.containsHeader((byte) 3))
                    msg.setSourceId(request.getHeader((byte) 3).getInt64());
                msg.set_toId(to);
                msg.setManagerMessage(isManager);
                msg.setServicePublicId(ManagerPublicId);
                msg.setServiceUserId(ManagerPublicUserId);
                CinGroup cg = (CinGroup) dialog;
                cg.Event.notifyMessageRevoke(msg);
            }
            else
            {
                // One-to-one revocations carry the revoked message's id inside a nested message in
                // the second body, taken from that nested message's header 18; with one body or
                // none the id stays as the constructor set it.
                if (transaction.request().getBodys() != null && transaction.request().getBodys().size() > 1)
                {
                    CinMessage mf = CinMessageReader.parse(request.getBodys().get(1).getValue());
                    if (mf.containsHeader((byte) 18))
                        msg.setMessageId(mf.getHeader((byte) 18).getValue());
                }
                msg.set_toId(to);
                msg.setManagerMessage(isManager);
                msg.setServicePublicId(ManagerPublicId);
                msg.setServiceUserId(ManagerPublicUserId);
                // Delivered straight to the peer's dialog, which must exist for this peer.
                dialog.Event.notifyMessageRevoke(msg);
            }
            return;
        }
        else if ((request.Event != null) && (request.Event.getInt64() == 43))
        {
            ClientMessage msg = new ClientMessage(request);

            if (CinHelper.isGroupId(peerId))
            {
                if (request.containsHeader((byte) 18))
                    msg.setMsgIndex(request.getHeader((byte) 18).getInt64());
                if (request.containsHeader((byte) -5))
                    msg.setMessageId(request.getHeader((byte) -5).getValue());
                if (request.containsHeader((byte) 3))
                    msg.setSourceId(request.getHeader((byte) 3).getInt64());
                msg.set_toId(to);
                msg.setManagerMessage(isManager);
                msg.setServicePublicId(ManagerPublicId);
                msg.setServiceUserId(ManagerPublicUserId);
                CinGroup cg = (CinGroup) dialog;
                cg.Event.notifyPublicMessageRevoke(msg);
            }
            else
            {
                if (transaction.request().getBodys() != null && transaction.request().getBodys().size() > 1)
                {
                    CinMessage mf = CinMessageReader.parse(request.getBodys().get(1).getValue());
                    if (mf.containsHeader((byte) 18))
                        msg.setMessageId(mf.getHeader((byte) 18).getValue());
                }
                msg.set_toId(to);
                msg.setManagerMessage(isManager);
                msg.setServicePublicId(ManagerPublicId);
                msg.setServiceUserId(ManagerPublicUserId);
                dialog.Event.notifyPublicMessageRevoke(msg);
            }
            return;
        }
        else if ((request.Event != null) && (request.Event.getInt64() == 33))
        {
            // package of offline messages, one message per body
            List<CinBody> bodys = request.getBodys();
            // Without bodies the package is dropped entirely: no batch callback and no end signal,
            // even when header 19 is present.
            if (bodys != null)
            {
                // Each entry is an Object[] starting with a CinUser.MessageType. Plain and
                // structured entries hold type, message, peer, call id and index list, structured
                // ones adding title and data; voice, file and image entries hold type, message,
                // sender and call id; video entries hold only type and message. Consumers must
                // check the array length before indexing.
                LinkedList<Object[]> messageList = new LinkedList<Object[]>();
                ArrayList<ClientMessage> OfflineList = new ArrayList<ClientMessage>();
                // Event 42 revocations from method 2 bodies wait here and are only delivered in
                // the one-to-one branch after the batch callback.
                ArrayList<ClientMessage> RevokeList = new ArrayList<ClientMessage>();
                // keeps the call id of the last message that carried one
                long callid = 0;
                for (CinBody body : bodys)
                {
                    // Each body is a complete serialized message, parsed and viewed as a request
                    // so the same header accessors apply.
                    CinMessage message = CinMessageReader.parse(body.getValue());
                    CinRequest cr = message.toRequest();

                    // Tracks the highest header 18 index across bodies; e.g. indexes 7, 12, 9
                    // leave it at 12. A zero value is treated as unset and simply replaced.
                    if (cr.containsHeader((byte) 18))
                    {
                        if (maxOfflineIndex == 0)
                        {
                            maxOfflineIndex = cr.getHeader((byte) 18).getInt64();
                        }
                        else
                        {
                            long index = cr.getHeader((byte) 18).getInt64();
                            if (maxOfflineIndex < index)
                                maxOfflineIndex = index;
                        }
                    }
                    // Manager and public id values are recomputed from each sub-message's own
                    // headers and never fall back to the outer request's values.
                    boolean offlineIsManager = false;
                    if (cr.containsHeader((byte) 9)
                        && cr.getHeader((byte) 9).getInt64() == 1)
                        offlineIsManager = true;

                    long offlinePublicId = 0, offlinePublicUserId = 0;
                    if (cr.containsHeader((byte) 96))
                        offlinePublicId = cr.getHeader((byte) 96).getInt64();
                    if (cr.containsHeader((byte) 97))
                        offlinePublicUserId = cr.getHeader((byte) 97).getInt64();

                    if (message.CallId != null)
                    {
                        callid = message.CallId.getInt64();
                    }
                    // Dispatches on the sub-message method; any method not listed falls to default
                    // and is ignored.
                    switch (message.getMethod())
                    {
                    // Method 2 covers one-to-one messages; its Event picks revocation, public
                    // revocation, an offline record or an ordinary message.
                    case 2:
                        if (cr.Event != null && cr.Event.getInt64() == 42)
                        {
                            ClientMessage revokeMsg = new ClientMessage(cr);
                            revokeMsg.setManagerMessage(offlineIsManager);
                            revokeMsg.setServicePublicId(offlinePublicId);
                            revokeMsg.setServiceUserId(offlinePublicUserId);
                            if (cr.containsHeader((byte) 18))
                                revokeMsg.setMsgIndex(cr.getHeader((byte) 18).getInt64());
                            // Offline revocations take the source from header 1, whereas live
                            // group revocations use header 3.
                            if (cr.containsHeader((byte) 1))
                                revokeMsg.setSourceId(cr.getHeader((byte) 1).getInt64());
                            // As in the live path, the revoked message's id comes from header 18
                            // of the nested message in the second body.
                            if (cr.getBodys() != null && cr.getBodys().size() >= 2)
                            {
                                CinMessage mf = CinMessageReader.parse(cr.getBodys().get(1).getValue());
                                if (mf.containsHeader((byte) 18))
                                    revokeMsg.setMessageId(mf.getHeader((byte) 18).getValue());
                            }
                            RevokeList.add(revokeMsg);
                        }
                        else if (cr.Event != null && cr.Event.getInt64() == 43)
                        {
                            ClientMessage revokeMsg = new ClientMessage(cr);
                            revokeMsg.setManagerMessage(offlineIsManager);
                            revokeMsg.setServicePublicId(offlinePublicId);
                            revokeMsg.setServiceUserId(offlinePublicUserId);
                            if (cr.containsHeader((byte) 18))
                                revokeMsg.setMsgIndex(cr.getHeader((byte) 18).getInt64());
                            if (cr.containsHeader((byte) 1))
                                revokeMsg.setSourceId(cr.getHeader((byte) 1).getInt64());
                            if (cr.getBodys() != null && cr.getBodys().size() >= 2)
                            {
                                CinMessage mf = CinMessageReader.parse(cr.getBodys().get(1).getValue());
                                if (mf.containsHeader((byte) 18))
                                    revokeMsg.setMessageId(mf.getHeader((byte) 18).getValue());
                            }
                            // Public revocations are delivered at once to the dialog for the
                            // message's own peer instead of waiting for the batch.
                            _client.getDialog(revokeMsg.getPeerId()).Event.notifyPublicMessageRevoke(revokeMsg);
                        }
                        else if (cr.Event != null && cr.Event.getInt64() == 31)
                        {
                            // parseOfflineMessage keeps the record only when its inner header 1
                            // equals 1, otherwise returns null and nothing is added.
                            ClientMessage offlineMsg = parseOfflineMessage(cr);
                            if (offlineMsg != null)
                                OfflineList.add(offlineMsg);
                        }
                        else
                        {
                            // Ordinary messages are built for the batch rather than delivered one
                            // by one.
                            ClientMessage msg = new ClientMessage(cr);

                            msg.setManagerMessage(offlineIsManager);
                            msg.setServicePublicId(offlinePublicId);
                            msg.setServiceUserId(offlinePublicUserId);

                            if (cr.containsHeader((byte) 12))
                                msg.setIsOffline(cr.getHeader((byte) 12).getInt64() == 1);
                            if (cr.containsHeader((byte) 18))
                                msg.setMsgIndex(cr.getHeader((byte) 18).getInt64());

                            // Header 22 may repeat; every occurrence is collected in order as a
                            // long.
                            ArrayList<Long> indexList = new ArrayList<Long>();
                            if (cr.containsHeader((byte) 22))
                            {
                                List<CinHeader> headers = cr.getHeaders((byte) 22);
                                for (CinHeader header : headers)
                                {
                                    indexList.add(header.getInt64());
                                }
                            }
                            // With no header 10, or when the outer dialog is of the subtype
                            // checked here, the body is a plain message with the second body's
                            // bytes attached if present. The outer dialog is tested, not one for
                            // this sub-message.
                            if ((!cr.containsHeader((byte) 10)) || dialog instanceof CinFetionDialog)
                            {
                                if (cr.getBodys() != null && cr.getBodys().size() >= 2)
                                    msg.setICBCMessage(cr.getBodys().get(1).getValue());
                                if (cr.containsHeader((byte) 1))
                                    msg.setSourceId(cr.getHeader((byte) 1).getInt64());
                                messageList.add(new Object[]{CinUser.MessageType.MESSAGE, msg, peerId, callid, indexList});
                            }
                            else
                            {
                                // The first byte of header 10 is the package id; -1 here is the
                                // same value as the (byte) 0xFF case in the live path.
                                byte pkgid = cr.getHeader((byte) 10).getValue()[0];

                                if (pkgid == -1)
                                {
                                    // parseVideoMessage gives null for anything that is not a JSON
                                    // video description, so null means a structured message with a
                                    // title in body 0 and data in body 1.
                                    ClientMessage vmsg = parseVideoMessage(cr);
                                    if (vmsg == null)
                                    {
                                        String title = cr.getBodys().get(0).getString();
                                        byte[] data = cr.getBodys().get(1).getValue();
                                        msg.setICBCMessage(data);
                                        if (cr.containsHeader((byte) 1))
                                            msg.setSourceId(cr.getHeader((byte) 1).getInt64());
                                        messageList.add(new Object[]{CinUser.MessageType.ICBCMESSAGE, msg, peerId, callid, indexList, title, data});
                                    }
                                    else
                                    {
                                        // Video fields are copied from vmsg onto msg, which is the
                                        // object placed in the list; the manager values set on
                                        // vmsg stay on vmsg.
                                        vmsg.setManagerMessage(offlineIsManager);
                                        vmsg.setServicePublicId(offlinePublicId);
                                        vmsg.setServiceUserId(offlinePublicUserId);
                                        if (cr.containsHeader((byte) 1))
                                            msg.setSourceId(cr.getHeader((byte) 1).getInt64());
                                        msg.setVideoName(vmsg.getVideoName());
                                        msg.setVideoVersion(vmsg.getVideoVersion());
                                        msg.setVideoDuration(vmsg.getVideoDuration());
                                        msg.setVideoType(vmsg.getVideoType());
                                        msg.setVideoSize(vmsg.getVideoSize());
                                        messageList.add(new Object[]{CinUser.MessageType.VIDEO, msg});
                                    }
                                }
                                else 
                                {
                                    // Any other package id is kept as a plain message; the id
                                    // itself is not recorded in the entry.
                                    if (cr.containsHeader((byte) 1))
                                        msg.setSourceId(cr.getHeader((byte) 1).getInt64());
                                    messageList.add(new Object[]{CinUser.MessageType.MESSAGE, msg, peerId, callid, indexList});
                                    Trace.F("default");
                                }
                            }
                        }
                        break;
                    // Method 18 is voice; without both header 5 and header 10 the body is skipped
                    // silently.
                    case 18:
                        if (cr.containsHeader((byte) 5))
                        {
                            byte[] bVoiceType = cr.getHeader((byte) 5).getValue();
                            if (cr.containsHeader((byte) 10))
                            {
                                // Header 10 is read as a long here, not as a first byte as in the
                                // message cases.
                                long voiceBuild = cr.getHeader((byte) 10).getInt64();
                                // Header 19 supplies the duration and is read without a presence
                                // check; the format from header 6 defaults to 0.
                                long voiceDuration = cr.getHeader((byte) 19).getInt64();
                                long voiceFormat = 0;
                                if (cr.containsHeader((byte) 6))
                                    voiceFormat = cr.getHeader((byte) 6).getInt64();
                                // from2 stays 0 when header 1 is absent.
                                long from2 = 0;
                                if (cr.containsHeader((byte) 1))
                                    from2 = cr.getHeader((byte) 1).getInt64();

                                // Both branches build the voice the same way; they differ in where
                                // the source comes from and in the offline logging.
                                if (CinHelper.isGroupId(from2))
                                {
                                    ClientVoice msgVoice = ClientVoice.createVoice4Receive(from2, bVoiceType, voiceBuild, voiceDuration, voiceFormat);
                                    msgVoice.setManagerMessage(offlineIsManager);
                                    msgVoice.setServicePublicId(offlinePublicId);
                                    msgVoice.setServiceUserId(offlinePublicUserId);
                                    // Group voice messages take the source from header 3 without a
                                    // check; one-to-one ones use header 1 when present.
                                    msgVoice.setSourceId(cr.getHeader((byte) 3).getInt64());
                                    if (cr.containsHeader((byte) 12))
                                        msgVoice.setIsOffline(cr.getHeader((byte) 12).getInt64() == 1);
                                    if (cr.containsHeader((byte) 18))
                                        msgVoice.setMsgIndex(cr.getHeader((byte) 18).getInt64());
                                    msgVoice.set_toId(to);
                                    // The entry records from2 as the peer, not the outer peerId.
                                    messageList.add(new Object[]{CinUser.MessageType.VOICE, msgVoice, from2, callid});
                                }
                                else
                                {
                                    ClientVoice msgVoice = ClientVoice.createVoice4Receive(from2, bVoiceType, voiceBuild, voiceDuration, voiceFormat);
                                    msgVoice.setManagerMessage(offlineIsManager);
                                    msgVoice.setServicePublicId(offlinePublicId);
                                    msgVoice.setServiceUserId(offlinePublicUserId);
                                    if (cr.containsHeader((byte) 12))
                                    {
                                        msgVoice.setIsOffline(cr.getHeader((byte) 12).getInt64() == 1);
                                        CinTracer tracer = CinClient.getTracer();
                                        if (tracer instanceof CinDebugTracer)
                                            tracer.info("####VoiceHandler receive voice Message header Expire:" + cr.getHeader((byte) 12).getInt64() + " messageid:" + msgVoice.getMessageId().toString());
                                    }
                                    if (cr.containsHeader((byte) 1))
                                        msgVoice.setSourceId(cr.getHeader((byte) 1).getInt64());
                                    msgVoice.set_toId(to);
                                    messageList.add(new Object[]{CinUser.MessageType.VOICE, msgVoice, from2, callid});
                                }
                            }
                        }

                        break;
                    // Method 22 is a file; it needs header 5 and a From value, and the name, data
                    // and size come from headers 1, 2 and 3 of the sub-message.
                    case 22:
                        if (cr.containsHeader((byte) 5) && cr.From != null)
                        {
                            byte[] bTransId = cr.getHeader((byte) 5).getValue();
                            long from2 = cr.From.getInt64();
                            CinHeader header_no = message.getHeader((byte) 1);
                            CinHeader header_nw = message.getHeader((byte) 2);
                            CinHeader header_td = message.getHeader((byte) 3);
                            // If any of the three headers is missing the body is skipped.
                            if (header_no == null || header_nw == null || header_td == null)
                                break;
                            Long nSize = header_td.getInt64();
                            Long ndata = header_nw.getInt64();
                            // Header 6 gives a duration, 0 when absent.
                            long mduration2 = cr.containsHeader((byte) 6) ? cr.getHeader((byte) 6).getInt64() : 0;

                            // Only files from a group source produce an entry; other file bodies
                            // add nothing to the batch.
                            if (CinHelper.isGroupId(from2))
                            {
                                // The Long size values are narrowed to int for the factory.
                                ClientFile msgFile = ClientFile.createFile4Receive(from2, header_no.getString(), ndata.intValue(), nSize.intValue(), bTransId, mduration2);
                                msgFile.setManagerMessage(offlineIsManager);
                                msgFile.setServicePublicId(offlinePublicId);
                                msgFile.setServiceUserId(offlinePublicUserId);
                                msgFile.setSourceId(cr.getHeader((byte) 3).getInt64());
                                if (cr.containsHeader((byte) 18))
                                    msgFile.setMsgIndex(cr.getHeader((byte) 18).getInt64());
                                msgFile.set_toId(to);
                                messageList.add(new Object[]{CinUser.MessageType.FILE, msgFile, peerId, callid});
                            }
                        }
                        break;
                    // Method 14 is an image: header 5 holds the image bytes and the single body
                    // holds a nested message describing sizes.
                    case 14:
                        if (cr.containsHeader((byte) 5))
                        {
                            byte[] bImageData = cr.getHeader((byte) 5).getValue();
                            CinMessage imageInfo = CinMessageReader.parse(cr.getBody().getValue());
                            // Headers 2 and 3 of the nested message give the file size and package
                            // size; if either is missing the body is skipped further down.
                            CinHeader header_no = imageInfo.getHeader((byte) 2);
                            CinHeader header_nw = imageInfo.getHeader((byte) 3);
                            Long ndata, np, nh;
                            boolean bHasDefaultImg;
                            long width, height;
                            if (imageInfo != null)
                            {
                                // A default image is assumed only when headers 7 and 6 are both
                                // present, and header 8 is then read too; otherwise all three
                                // values are zero.
                                if (imageInfo.containsHeader((byte) 7) && imageInfo.containsHeader((byte) 6))
                                {
                                    ndata = imageInfo.getHeader((byte) 7).getInt64();
                                    np = imageInfo.getHeader((byte) 6).getInt64();
                                    nh = imageInfo.getHeader((byte) 8).getInt64();
                                    bHasDefaultImg = true;
                                }
                                else
                                {
                                    ndata = 0L;
                                    np = 0L;
                                    nh = 0L;
                                    bHasDefaultImg = false;
                                }
                                // Width and height come from headers 9 and 16, 0 when absent.
                                width = imageInfo.containsHeader((byte) 9) ? imageInfo.getHeader((byte) 9).getInt64() : 0;
                                height = imageInfo.containsHeader((byte) 16) ? imageInfo.getHeader((byte) 16).getInt64() : 0;
                            }
                            else
                            {
                                height = 0;
                                width = 0;
                                ndata = 0L;
                                np = 0L;
                                nh = 0L;
                                bHasDefaultImg = false;
                            }
                            // The outer message's body is kept so its text can be attached to the
                            // image below.
                            CinBody messageText = message.getBody();
                            if (header_no == null || header_nw == null)
                                break;
                            Long packageSize = header_nw.getInt64();
                            Long fileSize = header_no.getInt64();
                            long mduration = 0;
                            if (cr.containsHeader((byte) 6))
                                mduration = cr.getHeader((byte) 6).getInt64();
                            // MD5 starts empty and is replaced only by header 63.
                            String MD5 = "";
                            if (cr.containsHeader((byte) 63))
                                MD5 = cr.getHeader((byte) 63).getString();

                            // The header 1 sender is converted with IdUtils.SDKId2ClientId before
                            // the group test; without header 1 it is 0.
                            long from2;
                            if (cr.containsHeader((byte) 1))
                                from2 = IdUtils.SDKId2ClientId(cr.getHeader((byte) 1).getInt64());
                            else
                                from2 = 0;
                            if (CinHelper.isGroupId(from2))
                            {
                                ClientImage msgImage;
                                // With a default image the header 7 and header 6 values go to the
                                // extended factory; otherwise the plain factory is used and nh is
                                // stored as the default package size.
                                if (bHasDefaultImg)
                                {
                                    msgImage = ClientImage.createImage4Receive(from2, fileSize.intValue(), packageSize.intValue(), ndata.intValue(), np.intValue(), bImageData, mduration);
                                }
                                else
                                {
                                    msgImage = ClientImage.createImage4Receive(from2, fileSize.intValue(), packageSize.intValue(), bImageData, mduration);
                                    msgImage.setDefaultPackageSize(nh.intValue());
                                }
                                msgImage.setManagerMessage(offlineIsManager);
                                msgImage.setServicePublicId(offlinePublicId);
                                msgImage.setServiceUserId(offlinePublicUserId);
                                msgImage.setHasDefaultImage(bHasDefaultImg);

                                msgImage.setWidth(width);
                                msgImage.setHeight(height);
                                msgImage.set_toId(to);
                                // The sender field gets the outer peer while the list entry
                                // records from2.
                                msgImage.set_fromId(peerId);
                                // Group images take the source from header 3 without a presence
                                // check.
                                msgImage.setSourceId(cr.getHeader((byte) 3).getInt64());
                                if (MD5 != null)
                                    msgImage.setMd5(MD5);
                                if (cr.containsHeader((byte) 12))
                                    msgImage.setIsOffline(cr.getHeader((byte) 12).getInt64() == 1);
                                // Only a non-empty text body is set as the image's message text.
                                if (messageText != null && messageText.getValue() != null && !messageText.getString().equals(""))
                                {
                                    msgImage.setMessage(messageText.getString());
                                }
                                if (cr.containsHeader((byte) 18))
                                    msgImage.setMsgIndex(cr.getHeader((byte) 18).getInt64());
                                messageList.add(new Object[]{CinUser.MessageType.IMAGE, msgImage, from2, callid});
                            }
                            else
                            {
                                ClientImage msgImage;

                                {
                                    if (bHasDefaultImg)
                                    {
                                        msgImage = ClientImage.createImage4Receive(from2, fileSize.intValue(), packageSize.intValue(), ndata.intValue(), nh.intValue(), bImageData, mduration);
                                    }
                                    else
                                    {
                                        msgImage = ClientImage.createImage4Receive(from2, fileSize.intValue(), packageSize.intValue(), bImageData, mduration);
                                    }
                                }
                                msgImage.setManagerMessage(offlineIsManager);
                                msgImage.setServicePublicId(offlinePublicId);
                                msgImage.setServiceUserId(offlinePublicUserId);
                                if (MD5 != null)
                                    msgImage.setMd5(MD5);
                                msgImage.setHasDefaultImage(bHasDefaultImg);
                                msgImage.setWidth(width);
                                msgImage.setHeight(height);
                                // The recipient comes from header 2 of the sub-message when
                                // present, not from the outer To.
                                if (cr.containsHeader((byte) 2))
                                    msgImage.set_toId(cr.getHeader((byte) 2).getInt64());
                                msgImage.set_fromId(from2);
                                if (cr.containsHeader((byte) 12))
                                {
                                    msgImage.setIsOffline(cr.getHeader((byte) 12).getInt64() == 1);
                                    CinTracer tracer = CinClient.getTracer();
                                    if (tracer instanceof CinDebugTracer)
                                        tracer.info("####ImageHandler receive image Message header Expire:" + cr.getHeader((byte) 12).getInt64() + " messageid:" + msgImage.getMessageId().toString());
                                }
                                if (messageText != null && messageText.getValue() != null && !messageText.getString().equals(""))
                                {
                                    msgImage.setMessage(messageText.getString());
                                }
                                // A first byte of 1 in header 10 marks a scratch-card image: it
                                // goes straight to the outer dialog's callback and continue skips
                                // adding it to the batch.
                                boolean isCardMsg = false;
                                if (cr.containsHeader((byte) 10))
                                {
                                    byte[] bvalue = cr.getHeader((byte) 10).getValue();
                                    if (bvalue != null && bvalue[0] == 1)
                                        isCardMsg = true;
                                }
                                if (isCardMsg)
                                {
                                    dialog.Event.onScratchCardImageReceived(msgImage);
                                    continue;
                                }
                                // Header 1, when present, supplies the source for one-to-one
                                // images.
                                if (cr.containsHeader((byte) 1))
                                    msgImage.setSourceId(cr.getHeader((byte) 1).getInt64());

                                messageList.add(new Object[]{CinUser.MessageType.IMAGE, msgImage, from2, callid});
                            }
                        }

                        break;
                    // Methods 12, 3, 4, 10, 51 and 16 hand the sub-message to other handlers;
                    // exceptions are swallowed so one failing body does not abandon the rest of
                    // the package.
                    case 12:
                        try
                        {
                            CinTypingHandler.process(cr, transaction);
                        }
                        catch (Exception ex)
                        {
                        }
                        break;
                    case 3:
                        try
                        {
                            CinReplyHandler.process(cr, transaction);
                        }
                        catch (Exception ex)
                        {
                        }
                        // Methods 3, 4, 10, 51 and 16 each send a -128 response on the outer
                        // transaction, one per such body, whether or not the handler threw.
                        transaction.sendResponse((byte) -128);
                        break;
                    case 4:
                        try
                        {
                            CinReadReplyHandler.process(cr, transaction);
                        }
                        catch (Exception ex)
                        {
                        }
                        transaction.sendResponse((byte) -128);
                        break;

                    case 10:
                        try
                        {
                            // CinNotify receives null as its second argument instead of the
                            // transaction.
                            CinNotify.receive(cr, null);
                        }
                        catch (Exception ex)
                        {
                        }
                        transaction.sendResponse((byte) -128);
                        break;

                    case 51:
                        try
                        {
                            CinDPNotify.receive(cr);
                        }
                        catch (Exception ex)
                        {
                        }
                        transaction.sendResponse((byte) -128);
                        break;
                    case 16:
                        try
                        {
                                CinClientGroupHandler.process(cr, transaction);
                        }
                        catch (Exception ex)
                        {
                        }
                        transaction.sendResponse((byte) -128);
                        break;
                    // Method 17 covers group messages; its revocation branches cast the outer
                    // dialog to CinGroup, so the package must belong to a group.
                    case 17:
                        if (cr.Event != null && cr.Event.getInt64() == 42)
                        {
                            ClientMessage revokeMsg = new ClientMessage(cr);
                            revokeMsg.setManagerMessage(offlineIsManager);
                            revokeMsg.setServicePublicId(offlinePublicId);
                            revokeMsg.setServiceUserId(offlinePublicUserId);
                            // Group offline revocations take the message id from header -5 of the
                            // sub-message, not from a nested body.
                            if (cr.containsHeader((byte) -5))
                                revokeMsg.setMessageId(cr.getHeader((byte) -5).getValue());
                            if (cr.containsHeader((byte) 18))
                                revokeMsg.setMsgIndex(cr.getHeader((byte) 18).getInt64());
                            CinGroup cg = (CinGroup) dialog;
                            // The revocation is also appended to the static Event4Group.revokeList
                            // before the group's offline callback runs.
                            Event4Group.revokeList.add(revokeMsg);
                            cg.Event.notifyMessageRevokeOffline(revokeMsg);
                        }
                        else if (cr.Event != null && cr.Event.getInt64() == 43)
                        {
                            ClientMessage revokeMsg = new ClientMessage(cr);
                            revokeMsg.setManagerMessage(offlineIsManager);
                            revokeMsg.setServicePublicId(offlinePublicId);
                            revokeMsg.setServiceUserId(offlinePublicUserId);
                            if (cr.containsHeader((byte) -5))
                                revokeMsg.setMessageId(cr.getHeader((byte) -5).getValue());
                            if (cr.containsHeader((byte) 18))
                                revokeMsg.setMsgIndex(cr.getHeader((byte) 18).getInt64());
                            CinGroup cg = (CinGroup) dialog;
                            Event4Group.revokeList.add(revokeMsg);
                            cg.Event.notifyPublicMessageRevokeOffline(revokeMsg);
                        }
                        else
                        {
                            // Ordinary group messages follow the method 2 rules, except where the
                            // source is taken from.
                            ClientMessage msg = new ClientMessage(cr);

                            msg.setManagerMessage(offlineIsManager);
                            msg.setServicePublicId(offlinePublicId);
                            msg.setServiceUserId(offlinePublicUserId);

                            if (cr.containsHeader((byte) 12))
                                msg.setIsOffline(cr.getHeader((byte) 12).getInt64() == 1);
                            if (cr.containsHeader((byte) 18))
                                msg.setMsgIndex(cr.getHeader((byte) 18).getInt64());

                            ArrayList<Long> indexList = new ArrayList<Long>();
                            if (cr.containsHeader((byte) 22))
                            {
                                List<CinHeader> headers = cr.getHeaders((byte) 22);
                                for (CinHeader header : headers)
                                {
                                    indexList.add(header.getInt64());
                                }
                            }
                            // Same plain-message rule as method 2, but the source always comes
                            // from header 3.
                            if ((!cr.containsHeader((byte) 10)) || dialog instanceof CinFetionDialog)
                            {
                                if (cr.getBodys() != null && cr.getBodys().size() >= 2)
                                    msg.setICBCMessage(cr.getBodys().get(1).getValue());
                                msg.setSourceId(cr.getHeader((byte) 3).getInt64());
                                messageList.add(new Object[]{CinUser.MessageType.MESSAGE, msg, peerId, callid, indexList});
                            }
                            else if (cr.getHeader((byte) 10).getValue()[0] == -1)
                            {
                                ClientMessage vmsg = parseVideoMessage(cr);
                                if (vmsg == null)
                                {
                                    String title = cr.getBodys().get(0).getString();
                                    byte[] data = cr.getBodys().get(1).getValue();
                                    msg.setICBCMessage(data);
                                    msg.setSourceId(cr.getHeader((byte) 3).getInt64());
                                    messageList.add(new Object[]{CinUser.MessageType.ICBCMESSAGE, msg, peerId, callid, indexList, title, data});
                                }
                                else
                                {
                                    vmsg.setManagerMessage(offlineIsManager);
                                    vmsg.setServicePublicId(offlinePublicId);
                                    vmsg.setServiceUserId(offlinePublicUserId);
                                    msg.setSourceId(cr.getHeader((byte) 3).getInt64());
                                    msg.setVideoName(vmsg.getVideoName());
                                    msg.setVideoVersion(vmsg.getVideoVersion());
                                    msg.setVideoDuration(vmsg.getVideoDuration());
                                    msg.setVideoType(vmsg.getVideoType());
                                    msg.setVideoSize(vmsg.getVideoSize());
                                    messageList.add(new Object[]{CinUser.MessageType.VIDEO, msg});
                                }
                            }
                        }
                        break;
                    default:
                        break;
                    }
                }
                // The batch is delivered once, after every body; group packages also pass the
                // highest index seen so far.
                if (CinHelper.isGroupId(peerId))
                {
                    CinGroup cg = (CinGroup) dialog;
                    cg.Event.onGetGroupOffline4Package(messageList, maxOfflineIndex);

                    // Header 19 on the outer request marks the last package; only then is the
                    // index reported as complete and reset to 0, so until then it grows across
                    // packages.
                    if (request.containsHeader((byte) 19))
                    {
                        cg.Event.getGroupOffline4PackageOK(maxOfflineIndex);
                        maxOfflineIndex = 0;
                    }
                }
                else
                {
                    // One-to-one packages need a client event sink; without one the batch, the
                    // queued revocations and the end signal are all dropped.
                    if (_client != null && _client.getEvent() != null)
                    {
                        _client.getEvent().onGetOffline4Package(messageList);
                        // Queued revocations go out after the batch callback, each to the dialog
                        // for its own peer.
                        for (ClientMessage msg : RevokeList)
                        {
                            _client.getDialog(msg.getPeerId()).Event.notifyMessageRevoke(msg);
                        }
                        // Header 19 again marks the final package, so the end signal fires once
                        // per full transfer.
                        if (request.containsHeader((byte) 19))
                        {
                            _client.getEvent().getOffline4PackageEndOk();
                        }
                    }
                }
            }
        }
        else
        {
            // Live event 31 messages are ignored, and so is any message whose dialog lookup gave
            // null.
            if ((request.Event != null) && (request.Event.getInt64() == 31))
                return;
            if (dialog == null)
                return;
            // A single live message: the ClientMessage is filled from the outer request and then
            // passed to one callback chosen by package id.
            ClientMessage msg = new ClientMessage(request);

            msg.setManagerMessage(isManager);
            msg.setServicePublicId(ManagerPublicId);
            msg.setServiceUserId(ManagerPublicUserId);
            if (request.containsHeader((byte) 18))
                msg.setMsgIndex(request.getHeader((byte) 18).getInt64());

            // Header 12 equal to 1 marks the message offline; the log line only runs with the
            // debug tracer.
            if (request.containsHeader((byte) 12))
            {
                msg.setIsOffline(request.getHeader((byte) 12).getInt64() == 1);
                CinTracer tracer = CinClient.getTracer();
                if (tracer instanceof CinDebugTracer)
                    tracer.info("####MessageHandler receive Message header Expire:" + request.getHeader((byte) 12).getInt64() + " messageid:" + msg.getMessageId().toString());
            }

            // The index list is read from the transaction's request, while the presence test uses
            // request.
            ArrayList<Long> indexList = new ArrayList<Long>();
            if (request.containsHeader((byte) 22))
            {
                List<CinHeader> headers = transaction.request().getHeaders((byte) 22);
                for (CinHeader header : headers)
                {
                    indexList.add(header.getInt64());
                }
                if(indexList.size()>0)
                {
                    CinTracer tracer = CinClient.getTracer();
                    if (tracer instanceof CinDebugTracer)
                        tracer.info("####Group receive Message header Index @@@");
                }
            }

            // With no header 10, or a dialog of the checked subtype, the message is plain and the
            // second body's bytes are attached when present.
            if ((!request.containsHeader((byte) 10)) || dialog instanceof CinFetionDialog)
            {
                if (request.getBodys() != null && request.getBodys().size() >= 2)
                    msg.setICBCMessage(request.getBodys().get(1).getValue());
                // Group dialogs also receive the index list and take the source from header 3.
                if (CinHelper.isGroupId(peerId))
                {
                    msg.setSourceId(request.getHeader((byte) 3).getInt64());
                    CinGroup cg = (CinGroup) dialog;
                    cg.Event.onMessageReceived(msg, indexList);
                }
                else
                    dialog.Event.onMessageReceived(msg);
            }
            else
            {
                // The first byte of header 10 is the package id that picks the specialised
                // callback.
                byte pkgid = request.getHeader((byte) 10).getValue()[0];

                switch (pkgid)
                {
                case 1:
                {
                    // Location sits in a nested message in body 1; each coordinate is a fixed base
                    // minus the transmitted value, e.g. header 1 value 150000000 gives 30000000
                    // and header 2 value 60000000 gives 30000000.
                    CinMessage location = CinMessageReader.parse(request.getBodys().get(1).getValue());
                    long latitude = 180000000L - location.getHeader((byte) 1).getInt64();
                    long longitude = 90000000L - location.getHeader((byte) 2).getInt64();
                    if (CinHelper.isGroupId(peerId))
                    {
                        msg.setSourceId(request.getHeader((byte) 3).getInt64());
                        CinGroup cg = (CinGroup) dialog;
                        cg.Event.onLoactionMessageReceived(msg, latitude, longitude);
                    }
                    else
                        dialog.Event.onLoactionMessageReceived(msg, latitude, longitude);
                }
                break;
                case 2:
                {
                    // The card fields come from the nested message in body 1: header 1 as type,
                    // header 3 as name and header 2 as number.
                    CinMessage card = CinMessageReader.parse(request.getBodys().get(1).getValue());
                    long cardType = card.getHeader((byte) 1).getInt64();
                    String name = card.getHeader((byte) 3).getString();
                    String number = card.getHeader((byte) 2).getString();
                    if (CinHelper.isGroupId(peerId))
                    {
                        msg.setSourceId(request.getHeader((byte) 3).getInt64());
                        CinGroup cg = (CinGroup) dialog;
                        cg.Event.onCardMessageReceived(msg, cardType, name, number);
                    }
                    else
                        dialog.Event.onCardMessageReceived(msg, cardType, name, number);
                }
                break;
                case 3:
                {
                    // Emoticon data comes from header 7 of the request itself rather than from a
                    // body.
                    byte[] data = request.getHeader((byte) 7).getValue();
                    if (CinHelper.isGroupId(peerId))
                    {
                        msg.setSourceId(request.getHeader((byte) 3).getInt64());
                        CinGroup cg = (CinGroup) dialog;
                        cg.Event.onEmoticonReceived(msg, data);
                    }
                    else
                        dialog.Event.onEmoticonReceived(msg, data);
                }
                break;
                case 4:
                    // This case carries no extra data; only the message and, for groups, the
                    // source are passed on.
                    if (CinHelper.isGroupId(peerId))
                    {
                        msg.setSourceId(request.getHeader((byte) 3).getInt64());
                        CinGroup cg = (CinGroup) dialog;
                        cg.Event.onKissMessageReceived(msg);
                    }
                    else
                        dialog.Event.onKissMessageReceived(msg);
                    break;
                case 5:
                {
                    // Rich text is the second body read as a string.
                    String msgrichtext = request.getBodys().get(1).getString();
                    if (CinHelper.isGroupId(peerId))
                    {
                        msg.setSourceId(request.getHeader((byte) 3).getInt64());
                        CinGroup cg = (CinGroup) dialog;
                        cg.Event.onRichTextMessageReceived(msg, msgrichtext);
                    }
                    else
                        dialog.Event.onRichTextMessageReceived(msg, msgrichtext);
                }
                break;

                // (byte) 0xFF is -1, matching the package id checked in the offline path; the body
                // is either a JSON video description or a titled structured message.
                case (byte) 0xFF:
                {
                    ClientMessage vmsg = parseVideoMessage(request);
                    if (vmsg == null)
                    {
                        CinTracer tracer = CinClient.getTracer();
                        if (tracer instanceof CinDebugTracer)
                            tracer.info("####receive MessageType_ICBCMessage");
                        // Structured message: title from body 0 and data from body 1, with the
                        // data also attached to the message.
                        String title  = request.getBodys().get(0).getString();
                        byte[]   data = request.getBodys().get(1).getValue();                        
                        if (request.containsHeader((byte) 18))
                            msg.setMsgIndex(request.getHeader((byte) 18).getInt64());
                        msg.setICBCMessage(data);
                        if (CinHelper.isGroupId(peerId))
                        {
                            msg.setSourceId(request.getHeader((byte) 3).getInt64());
                            CinGroup cg = (CinGroup) dialog;
                            cg.Event.onICBCMessageReceived(msg, title, data);
                        }
                        else
                            dialog.Event.onICBCMessageReceived(msg, title, data);
                    }
                    else
                    {
                        // Video: the manager values go on vmsg, while the callback receives msg
                        // with the video fields copied over.
                        vmsg.setManagerMessage(isManager);
                        vmsg.setServicePublicId(ManagerPublicId);
                        vmsg.setServiceUserId(ManagerPublicUserId);
                        // The message text is replaced with a fixed string before the video fields
                        // are copied from vmsg.
                        msg.setMessage("[视频]");
                        msg.setVideoName(vmsg.getVideoName());
                        msg.setVideoVersion(vmsg.getVideoVersion());
                        msg.setVideoDuration(vmsg.getVideoDuration());
                        msg.setVideoType(vmsg.getVideoType());
                        msg.setVideoSize(vmsg.getVideoSize());
                        Object rm[] = new Object[]{CinUser.MessageType.VIDEO, msg};
                        if (request.containsHeader((byte) 18))
                            msg.setMsgIndex(request.getHeader((byte) 18).getInt64());
                        if (CinHelper.isGroupId(peerId))
                        {
                            msg.setSourceId(request.getHeader((byte) 3).getInt64());
                            CinGroup cg = (CinGroup) dialog;
                            cg.Event.onVideoMessageReceived(msg, indexList);
                        }
                        else
                            dialog.Event.onVideoMessageReceived(msg);
                    }
                }
                break;
                // Unknown package ids fall back to plain-message handling, with the second body's
                // bytes attached when present.
                default:
                {
                    if (request.getBodys() != null && request.getBodys().size() >= 2)
                        msg.setICBCMessage(request.getBodys().get(1).getValue());
                    if (CinHelper.isGroupId(peerId))
                    {
                        msg.setSourceId(request.getHeader((byte) 3).getInt64());
                        CinGroup cg = (CinGroup) dialog;
                        cg.Event.onMessageReceived(msg, indexList);
                    }
                    else
                        dialog.Event.onMessageReceived(msg);
                }
                break;
                }
            }
        }
    }

    /**
     * Highest header 18 index seen in offline packages; it persists across process calls and is
     * reset only when a group package carries header 19.
     */
    static private long maxOfflineIndex = 0;

    /**
     * Turns an event 31 offline record into a ClientMessage, or null when the inner message's
     * header 1 is not 1.
     */
    static private ClientMessage parseOfflineMessage(CinRequest cr)
    {
        // Serializing and reparsing the request gives a CinMessage view of it, which the
        // ClientMessage constructor below takes.
        CinMessage messageEx = CinMessageReader.parse(cr.toBytes());
        CinMessage message = null;
        List<CinBody> bodys = messageEx.getBodys();
        // The inner message comes from the second body when there is more than one, otherwise from
        // the first body.
        if (bodys != null && bodys.size() > 1)
            message = com.dalnetix.cinclient.CinHelper.parseMsgFromBody(bodys.get(1));
        else
            message = com.dalnetix.cinclient.CinHelper.parseMsgFromBody(messageEx.getBody());

        ClientMessage msg = new ClientMessage(messageEx);
        // A missing message id is filled with a generated UUID, so any message returned carries an
        // id.
        if (msg.getMessageId() == null)
            msg.setMessageId(com.dalnetix.cinclient.CinHelper.getUUID());

        // Only an inner header 1 equal to 1 keeps the message; e.g. 0, 2 or a missing header give
        // null.
        int num = 0;
        if (message.containsHeader((byte) 1))
            num = (int) message.getHeader((byte) 1).getInt64();

        if (num == 1)
        {
            return msg;
        }
        else
            return null;
    }
    /**
     * Reads the second body as a UTF-8 JSON video description and returns a ClientMessage with the
     * video fields, or null for anything else.
     */
    private static ClientMessage parseVideoMessage(CinRequest request)
    {

        // Any failure, whether a missing second body, text that is not JSON, missing keys or wrong
        // value types, is caught and yields null, which callers treat as a titled structured
        // message.
        try
        {
            byte[] data = request.getBodys().get(1).getValue();
            ClientMessage msg = new ClientMessage(request);
            JSONObject jtmp = new JSONObject(new String(data, "UTF-8"));
            // Only msgtype "VideoType" is accepted; any other JSON also ends in null.
            if ("VideoType".equals(jtmp.getString("msgtype")))
            {
                JSONObject json = jtmp.getJSONObject("VideoKey");
                msg.setVideoName(json.getString("FileName"));
                // FileSize, Duration and Version must be integers in the JSON; getInt throws
                // otherwise and the catch turns that into null.
                msg.setVideoSize(json.getInt("FileSize"));
                msg.setVideoDuration(json.getInt("Duration"));
                msg.setVideoVersion(json.getInt("Version"));
                msg.setVideoType(json.getString("FileType"));
                return msg;
            }

        }
        catch (Exception ex)
        {
        }
        return null;

    }
}
