package com.talmetec.event;

/**
 * Posted when a data package has been bought.
 */
public class DataPackageEvent {
}
