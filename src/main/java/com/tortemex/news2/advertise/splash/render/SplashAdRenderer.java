package com.tortemex.news2.advertise.splash.render;

/** A splash ad render as the splash page drives it: shown once, destroyed with the page. */
public interface SplashAdRenderer {

    void render();

    void destroy();
}
