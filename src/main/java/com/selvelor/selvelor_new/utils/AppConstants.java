package com.selvelor.selvelor_new.utils;

public class AppConstants {

    // Rows asked for in one page of a paged list
    public static final int PAGE_SIZE = 20;
}
