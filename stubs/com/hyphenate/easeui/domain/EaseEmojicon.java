package com.hyphenate.easeui.domain;

/**
 * Stand-in for the EaseUI 3.x kit's EaseEmojicon (the kit is not served here): an emoji of the
 * kit's emoji panel. The stand-in kit has no emoji panel, so none is ever made.
 */
public class EaseEmojicon {
}
