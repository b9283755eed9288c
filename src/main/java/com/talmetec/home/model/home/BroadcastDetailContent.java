package com.talmetec.home.model.home;

/**
 * The detail of a broadcast message (msg/broadcast/detail). No caller reads its fields yet, so
 * it holds none.
 */
public class BroadcastDetailContent {
}
