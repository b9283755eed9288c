/*
 * Stores and returns per-merchant login info for Flutter over a BasicMessageChannel. Messages are
 * string maps carrying "method", "merchantCode" and, when saving, "info". "saveLoginInfo" writes
 * the info under the merchant code through the ExternalMerchantSPUtils singleton and replies true.
 * "getLoginInfo" replies with what is stored for that code, and other methods get no reply.
 */
package com.talmetec.common.flutter.plugins;

import androidx.annotation.NonNull;

import com.talmetec.common.utils.ExternalMerchantSPUtils;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.Map;
import java.util.Objects;

public class ExternalMerchantPlugin implements FlutterPlugin, BasicMessageChannel.MessageHandler {

    private BasicMessageChannel<Object> methodChannel;

    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding flutterPluginBinding) {
        init(flutterPluginBinding);
    }


    private void init(FlutterPluginBinding binding) {
        methodChannel = new BasicMessageChannel<Object>(binding.getBinaryMessenger(), "com.talmetec/buddy_external_merchant", StandardMessageCodec.INSTANCE);
        methodChannel.setMessageHandler(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onMessage(Object message, BasicMessageChannel.Reply reply) {
        Map<String , String> map = (Map<String , String>) message;
        String method = map.get("method");
        // The merchant code is read for every method and is not checked, so a missing code reaches
        // the store as null.
        String merchantCode = map.get("merchantCode");
        // A message without "method" fails here at once with NullPointerException instead of
        // falling to default.
        switch (Objects.requireNonNull(method)) {
            case "saveLoginInfo":
                String info = map.get("info");
                ExternalMerchantSPUtils.getInstance().putToken(merchantCode, info);
                // Replies true after putToken returns; putToken yields no result to check.
                reply.reply(true);
                break;
            case "getLoginInfo":
                reply.reply(ExternalMerchantSPUtils.getInstance().getToken(merchantCode));
                break;
            default:
                break;
        }
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {

    }

}
