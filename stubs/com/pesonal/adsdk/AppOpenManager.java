package com.pesonal.adsdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ad SDK's app-open ad manager: {@code c} lists the screens that show no app-open
 * ad. The ad service itself is not rebuilt, so creating it shows nothing.
 */
public class AppOpenManager {
    public static final List<String> c = new ArrayList<>();
}
