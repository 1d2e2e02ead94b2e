package com.peldevia.gamebox.data.model;

/**
 * Held by AppPrefs.bootInfo; no caller reads a member of it.
 */
public class BootInfo {
}
