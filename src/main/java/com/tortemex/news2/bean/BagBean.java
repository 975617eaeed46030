package com.tortemex.news2.bean;

import java.io.Serializable;

/**
 * One entry of a list item's view list or top list, as the server sends it.
 */
public class BagBean implements Serializable {
}
