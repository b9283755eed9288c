/*
 * Callbacks for card fetches: one card succeeds with an attachment or fails by version; a card
 * list succeeds with a return code or fails with a status code.
 */
package com.dalnetix.cinclient.service.event;

import com.dalnetix.cinclient.service.entity.VisitingCard;

import java.util.List;

public interface Event4VisitingCard {
	public void takeVisitingCardOK(long visitingCardVersion, VisitingCard vc,
			Object attachment);

	public void takeVisitingCardFailed(long visitingCardVersion);

	public void getVisitingCardsFailed(int statusCode);

	public void getVisitingCardsOk(List<VisitingCard> vcs, long returnCode);
}
