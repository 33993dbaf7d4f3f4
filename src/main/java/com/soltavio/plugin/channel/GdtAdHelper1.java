package com.soltavio.plugin.channel;

/**
 * Declares no members.
 */
public class GdtAdHelper1 {
}
