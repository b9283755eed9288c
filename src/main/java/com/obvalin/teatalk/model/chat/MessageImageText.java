package com.obvalin.teatalk.model.chat;

import com.dalnetix.cinclient.CinHelper;
import com.dalnetix.cinclientsocial.entity.ImageTextEntity;
import com.dalnetix.cinclientsocial.entity.MessageBase;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransactionsocial.cinmessage.CinMessageReader;
import com.obvalin.teatalk.config.DirectoryBuilder;

import java.util.ArrayList;

/**
 * 公众图文消息：一组图文条目（标题、图片、描述、链接）
 */
public class MessageImageText extends MessageBase {

    private static final long serialVersionUID = 1L;

    private ArrayList<ImageTextEntity> list = new ArrayList<ImageTextEntity>();

    public ArrayList<ImageTextEntity> getList() {
        return list;
    }

    public void setList(ArrayList<ImageTextEntity> list) {
        this.list = list;
    }

    /**
     * Where the thumbnail of an entry's image is kept.
     */
    public static String getDefaultThumbPath(String imageId) {
        return DirectoryBuilder.DIR_IMAGE + imageId + "_thumb.jpg";
    }

    /**
     * One body per entry, each a message laid out as the public image-text message carries it
     * (header 1 title, 2 image id, 3 image size, 4 date, 6 order, 7 model, 8 kind, 16 message id;
     * a part with header 1 for the description and one with header 2 for the url), plus the
     * thumbnail's path (header 9) and status (header 10) kept locally.
     */
    @Override
    public byte[] getMultimedia() {
        CinMessage msg = new CinMessage((byte) 31);
        msg.addHeader(new CinHeader((byte) 1, 1L));
        for (ImageTextEntity entity : list) {
            CinMessage item = new CinMessage((byte) 31);
            if (entity.getTitle() != null) {
                item.addHeader(new CinHeader((byte) 1, entity.getTitle()));
            }
            if (entity.getImageId() != null) {
                item.addHeader(new CinHeader((byte) 2, entity.getImageId()));
            }
            item.addHeader(new CinHeader((byte) 3, entity.getImageSize()));
            item.addHeader(new CinHeader((byte) 4, entity.getDate()));
            item.addHeader(new CinHeader((byte) 6, entity.getOrderId()));
            item.addHeader(new CinHeader((byte) 7, entity.getModel()));
            item.addHeader(new CinHeader((byte) 8, entity.getImagetextType()));
            if (entity.getImagePath() != null) {
                item.addHeader(new CinHeader((byte) 9, entity.getImagePath()));
            }
            item.addHeader(new CinHeader((byte) 10, entity.getThumbStatus()));
            if (entity.getMessageId() != null) {
                item.addHeader(new CinHeader((byte) 16, entity.getMessageId()));
            }
            if (entity.getDescription() != null) {
                CinMessage part = new CinMessage((byte) 31);
                part.addHeader(new CinHeader((byte) 1, 1L));
                part.addBody(new CinBody(entity.getDescription()));
                item.addBody(new CinBody(part.toBytes()));
            }
            if (entity.getUrl() != null) {
                CinMessage part = new CinMessage((byte) 31);
                part.addHeader(new CinHeader((byte) 2, 1L));
                part.addBody(new CinBody(entity.getUrl()));
                item.addBody(new CinBody(part.toBytes()));
            }
            msg.addBody(new CinBody(item.toBytes()));
        }
        return msg.toBytes();
    }

    @Override
    public void setMultimedia(byte[] multimedia) {
        list = new ArrayList<ImageTextEntity>();
        CinMessage msg = CinMessageReader.parse(multimedia);
        if (msg == null || msg.getBodys() == null) {
            return;
        }
        for (CinBody body : msg.getBodys()) {
            CinMessage item = CinHelper.parseMsgFromBody(body);
            ImageTextEntity entity = new ImageTextEntity();
            for (CinHeader header : item.getHeaders()) {
                switch (header.getType()) {
                    case 1:
                        entity.setTitle(header.getString());
                        break;
                    case 2:
                        entity.setImageId(header.getString());
                        break;
                    case 3:
                        entity.setImageSize(header.getInt64());
                        break;
                    case 4:
                        entity.setDate(header.getInt64());
                        break;
                    case 6:
                        entity.setOrderId(header.getInt64());
                        break;
                    case 7:
                        entity.setModel(header.getInt64());
                        break;
                    case 8:
                        entity.setImagetextType(header.getInt64());
                        break;
                    case 9:
                        entity.setImagePath(header.getString());
                        break;
                    case 10:
                        entity.setThumbStatus(header.getInt64());
                        break;
                    case 16:
                        entity.setMessageId(header.getString());
                        break;
                    default:
                        break;
                }
            }
            if (item.getBodys() != null) {
                for (CinBody b : item.getBodys()) {
                    CinMessage part = CinHelper.parseMsgFromBody(b);
                    if (part.containsHeader((byte) 1)) {
                        entity.setDescription(part.getBody().getString());
                    } else if (part.containsHeader((byte) 2)) {
                        entity.setUrl(part.getBody().getString());
                    }
                }
            }
            list.add(entity);
        }
    }

    @Override
    public String getFromID() {
        // Always null for this message type.
        return null;
    }
}
