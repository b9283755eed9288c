/*
 * Sends a request carrying phone numbers and numeric ids, then reports the number and id pairs
 * from the reply to a callback. request records the numbers (header 11) and ids (header 18) the
 * caller put into the request and stores the listener in fields before sending. The reply handlers
 * then use that state to echo the original input on failure, or to fill in missing ids. On
 * success, each response body is parsed as a nested message whose headers 18 and 11 give one id
 * and one number. An empty body list or a failed reply goes to on_response_failed instead.
 */
package com.dalnetix.cinclientsocial.brokers;

import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.dalnetix.cintransaction.cinmessage.CinResponse;
import com.dalnetix.cinclient.CinHelper;

import java.util.ArrayList;
import java.util.List;

public class SDKIDToNumber extends BaseBroker {
    private List<String> numbers;

    private List<Long> ids;
    private SDKIDToNumberResponse responseListener;
    public static byte NUMBER_TO_ID_EVENT = 2;
    public static byte ID_TO_NUMBER_EVENT = 3;

    /**
     * The fields are reset on every call, so calling again before the previous reply arrives makes
     * that reply's callbacks see the new lists and listener.
     */
    public void request(CinRequest request, SDKIDToNumberResponse responseListener) {
        numbers = new ArrayList<>();
        ids = new ArrayList<>();
        this.responseListener = responseListener;
        for (CinHeader header : request.getHeaders((byte) 11)) {
            numbers.add(header.getString());
        }
        for (CinHeader header : request.getHeaders((byte) 18)) {
            ids.add(header.getInt64());
        }
        sendRequest(request);
    }

    @Override
    public void onRespNotOk(byte errCode, CinTransaction trans) {
        // The failure reason is fixed text, and errCode is not passed on.
        responseListener.on_response_failed(numbers, ids, "request failed");
    }

    @Override
    public void onResponseOk(CinTransaction trans, CinResponse response) {
        handleResponseBodies(response);
    }

    private void handleResponseBodies(CinResponse response) {
        ArrayList<CinBody> bodies = response.getBodys();
        if (bodies.isEmpty()) {
            responseListener.on_response_failed(numbers, ids, "response empty");
            return;
        }
        // The result arrays are sized by the body count, not by the request, and filled by index,
        // so numbers[i] and ids[i] always come from the same body.
        long[] idArray = new long[bodies.size()];
        String[] numArray = new String[bodies.size()];
        for (int i = 0; i < bodies.size(); i++) {
            CinMessage msg = CinHelper.parseMsgFromBody(bodies.get(i));
            long id = msg.getHeader((byte) 18).getInt64();
            String num = msg.getHeader((byte) 11).getString();
            idArray[i] = id;
            numArray[i] = num;

            // fall back to the requested id when the response carries none
            if (id == 0 && ids != null && ids.size() == bodies.size()) {
                // Matching is by position: with request ids [7, 9] and two bodies where the second
                // has id 0, idArray becomes [first body's id, 9]; if the counts differ, the 0 is
                // kept.
                idArray[i] = ids.get(i);
            }

        }
        responseListener.on_response_num_to_ids(numArray, idArray);
    }

    public interface SDKIDToNumberResponse {
        public void on_response_num_to_ids(String[] numbers, long[] ids);

        public void on_response_failed(List<String> numbers, List<Long> ids, String reason);
    }
}
