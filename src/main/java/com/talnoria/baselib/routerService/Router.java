package com.talnoria.baselib.routerService;

public class Router {
}
