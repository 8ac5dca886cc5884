package com.google.android.play.core.review;

/**
 * Stand-in for Play's ReviewInfo, the token that lets the in-app review flow start. The project
 * only holds it.
 */
public class ReviewInfo {
}
