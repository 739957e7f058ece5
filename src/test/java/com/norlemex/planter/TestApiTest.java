/*
 * Redirects standard output while TestApi.main runs, then checks its first three printed lines:
 * one value in hexadecimal, octal and binary.
 */
package com.norlemex.planter;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import static org.junit.Assert.assertEquals;

public class TestApiTest {

    @Test
    public void mainPrintsTheValueInHexOctalAndBinary() {
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true));
        try {
            TestApi.main(new String[0]);
        } finally {
            // Restored in finally so a throwing main cannot leave later tests printing into the
            // buffer.
            System.setOut(out);
        }
        String[] lines = bytes.toString().trim().split("\\R");
        assertEquals("5d7757bc", lines[0]);
        assertEquals("13535653674", lines[1]);
        assertEquals("1011101011101110101011110111100", lines[2]);
    }
}
