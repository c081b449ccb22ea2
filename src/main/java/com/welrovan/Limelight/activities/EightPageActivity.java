package com.welrovan.Limelight.activities;

/**
 * A workspace page's screen, returned by name from PageSelectActivity. It opens as
 * SecondPageActivity does: the applications layout, with resume and pause reported to analytics.
 */
public class EightPageActivity extends SecondPageActivity {
}
