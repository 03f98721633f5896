package com.jalreza.videoreward;

/**
 * The outcome an adapter hands to AdapterBase.onFinished when playback finished. It carries no
 * data yet: the listener is told only the spot.
 */
public class BellevioVideoRewardResult {
}
