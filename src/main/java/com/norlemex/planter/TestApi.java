/*
 * Prints the same long value in hexadecimal, octal and binary to standard output.
 */
package com.norlemex.planter;

public class TestApi {


    public static void main(String[] args) {
        System.out.println(Long.toHexString(1568102332L));
        System.out.println(Long.toOctalString(1568102332L));
        System.out.println(Long.toBinaryString(1568102332L));
    }

}
