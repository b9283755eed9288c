/*
 * Declares no fields or methods, so serialising it yields an empty JSON object.
 */
package com.talmetec.common.model.ticket;

public class GetSelfTicketRequest {
}
