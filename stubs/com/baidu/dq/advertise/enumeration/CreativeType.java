/* Stand-in for the Baidu "dq" advertising SDK: creative kinds. */
package com.baidu.dq.advertise.enumeration;

public enum CreativeType {
    IMAGE, FLASH, HTML, NATIVE
}
