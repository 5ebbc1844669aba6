package app.event

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * Posted on LiveEventBus when the user's account or ad state changes (payment, daily ad reward);
 * the Me tab rebuilds its account card.
 */
class RefreshEvent : LiveEvent
