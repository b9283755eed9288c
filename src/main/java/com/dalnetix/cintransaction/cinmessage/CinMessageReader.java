/*
 * Decodes a byte array into a CinRequest or CinResponse. The first byte picks the message kind,
 * and that same byte is passed to its constructor. Fields follow as a type byte, a length and that
 * many value bytes, until a type byte of 0 ends the message. Type -1 marks a body with a two-byte
 * length; any other type has a one-byte length. The static parse keeps its state in locals. load
 * keeps it in the instance fields, resets them at the start of every call, and attaches each
 * finished field through attachCurrentHeader.
 */
package com.dalnetix.cintransaction.cinmessage;

public class CinMessageReader {

    /**
     * Partial message head received
     */
    private CinHeader currentHeader;

    /**
     * Partial message received
     */
    private CinMessage currentMessage;

    /**
     * Length of message body expected
     */
    private int pendingLength;

    /**
     * First byte of pending length (if it's more than 1 byte)
     */
    private Byte pendingLengthByte;

    public static CinMessage parse(byte[] payload) {
        return parse(payload, payload.length);
    }

    /**
     * Returns a message only when a zero type byte is reached. If the input runs out first, or a
     * declared length is longer than the bytes left, it returns null, so cut-off input never
     * yields a partial message.
     */
    public static CinMessage parse(byte[] payload, int length) {
        int idx = 0;
        byte val;
        CinMessage message = null;
        CinHeader header = null;
        Byte msb = null;
        int contentLength = 0;

        while (idx < length) {
            if (message == null) {
                val = payload[idx];
                if (val == 254) {
                    return null;
                }
                // Requests have the high bit clear
                if ((val | 0x7f) == 127) {
                    message = new CinRequest(payload[idx]);
                }
                else {
                    message = new CinResponse(payload[idx]);
                }
            }
            else {
                if (header == null) {
                    val = payload[idx];
                    if (val == 0) {
                        return message;
                    }
                    // Type -1 starts a body and any other nonzero type starts a header, which sets
                    // how many length bytes come next.
                    if (val == -1) {
                        header = new CinBody();
                    }
                    else {
                        header = new CinHeader(payload[idx]);
                    }
                }
                else if (contentLength == 0) {
                    if (header.isTypeOf((byte) -1)) {
                        // The first length byte is kept and used as the low byte, and the second
                        // is the high byte. For example, 0x10 then 0x02 gives 0x0210 = 528.
                        if (msb != null) {
                            contentLength = ((payload[idx] & 0xff) << 8) | (msb & 0xff);
                            idx++;
                            // A zero length means no value bytes follow, so the field is attached
                            // at once and the next byte is read as a new type.
                            if (contentLength == 0) {
                                if (header.isTypeOf((byte) -1)) {
                                    message.addBody((CinBody) header);
                                }
                                else {
                                    message.addHeader(header);
                                }
                                header = null;
                                msb = null;
                                contentLength = 0;
                                continue;
                            }
                            msb = null;
                            continue;
                        }
                        else {
                            msb = payload[idx];
                            idx++;
                            continue;
                        }
                    }
                    else {
                        // Masking with 0xff reads the signed byte as 0 to 255, so a length byte of
                        // -1 means 255.
                        contentLength = payload[idx] & 0xff;
                        idx++;
                        if (contentLength == 0) {
                            if (header.isTypeOf((byte) -1)) {
                                message.addBody((CinBody) header);
                            }
                            else {
                                message.addHeader(header);
                            }
                            header = null;
                            contentLength = 0;
                            continue;
                        }
                        continue;
                    }
                }
                else if (contentLength > length - idx) {
                    return null;
                }
                else {
                    header.value = new byte[contentLength];
                    System.arraycopy(payload, idx, header.value, 0, contentLength);
                    idx += contentLength;
                    if (header.isTypeOf((byte) -1)) {
                        message.addBody((CinBody) header);
                    }
                    else {
                        message.addHeader(header);
                    }
                    header = null;
                    contentLength = 0;
                    continue;
                }
            }
            // Only the message-kind and field-type steps reach this line; the length and value
            // steps move idx themselves and continue.
            idx++;
        }

        // The loop used up the input without meeting the zero terminator.
        return null;
    }

    /**
     * Parse request input into a message object.
     *
     * @param input
     *         Request input
     * @return Message object, partially filled if the input ends early; null if the input starts with 0
     */
    public CinMessage load(byte[] input) {
        return load(input, input.length);
    }


    /**
     * Uses the same format as parse. The reset below means nothing carries over between calls. It
     * differs from parse in two ways: a leading 0 returns null, and input that ends early returns
     * the message built so far instead of null.
     */
    public CinMessage load(byte[] input, int length) {
        int idx = 0;
        pendingLength = 0;
        pendingLengthByte = null;
        currentMessage = null;
        currentHeader = null;
        while (idx < length) {
            if (currentMessage == null) {
                // Input is a method name
                if (input[idx] == 0) return null;
                // Requests have the high bit clear
                if ((input[idx] | 0x7f) == 127) {
                    currentMessage = new CinRequest(input[idx]);
                }
                else {
                    currentMessage = new CinResponse(input[idx]);
                }
            }
            else {
                // Input is a field in header
                if (currentHeader == null) {
                    if (input[idx] == 0) return currentMessage;
                    if (input[idx] == -1) {
                        currentHeader = new CinBody();
                    }
                    else {
                        currentHeader = new CinHeader(input[idx]);
                    }
                }
                else if (pendingLength == 0) {
                    // Header is not body
                    if (!currentHeader.isTypeOf((byte) -1)) {
                        pendingLength = input[idx] & 0xff;
                        idx++;
                        if (pendingLength == 0) {
                            attachCurrentHeader();
                        }
                        continue;
                        // Header is body
                    }
                    else {
                        // If length has been loaded so can get length of body
                        if (pendingLengthByte != null) {
                            // Same order as parse: the byte stored first is the low byte, and this
                            // one is shifted into the high byte.
                            pendingLength = ((input[idx] & 0xff) << 8) | (pendingLengthByte & 0xff);
                            pendingLengthByte = null;
                            idx++;
                            if (pendingLength == 0) {
                                attachCurrentHeader();
                            }
                            continue;
                            // Process LSB first
                        }
                        else {
                            pendingLengthByte = input[idx];
                            idx++;
                            continue;
                        }
                    }
                }
                else if (pendingLength > length - idx) {
                    // Leaving the loop drops the field that is still being filled. The returned
                    // message holds only the fields completed before it.
                    break;
                }
                else {
                    // The value bytes are copied out, so the message does not refer back to the
                    // input array.
                    currentHeader.value = new byte[pendingLength];
                    System.arraycopy(input, idx, currentHeader.value, 0, pendingLength);
                    idx += pendingLength;
                    attachCurrentHeader();
                    continue;
                }
            }
            idx++;
        }
        return currentMessage;
    }

    /**
     * Needs non-null currentMessage and currentHeader. Clearing currentHeader and pendingLength
     * puts the loop back where the next byte is read as a field type.
     */
    private void attachCurrentHeader() {
        if (currentHeader.isTypeOf((byte) -1)) {
            currentMessage.addBody((CinBody) currentHeader);
        }
        else {
            currentMessage.addHeader(currentHeader);
        }
        currentHeader = null;
        pendingLength = 0;
    }

}
