package com.dalnotro.xb.http;

/**
 * Held by Frag_BangCha; nothing of it is called.
 */
public class ConfigHelper {
}
