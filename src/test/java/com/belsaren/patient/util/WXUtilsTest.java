package com.belsaren.patient.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class WXUtilsTest {
    private static final String ARCHIVE = "stubs/wecom-archive";
    private static final String KEY = "SampleArchiveKey";

    /**
     * Swaps a UTF-8 buffer in for standard output and restores the old stream in finally, so an
     * exception from main cannot leave later tests printing into the buffer.
     */
    private static String run(String... args) throws Exception {
        PrintStream old = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true, "UTF-8"));
        try {
            WXUtils.main(args);
        } finally {
            System.setOut(old);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    @Test
    public void chatDataAfterSeqWithinLimit() throws Exception {
        String out = run("1", "1", "2", "", "", "10");
        assertTrue(out.startsWith("0"));
        assertTrue(out.contains("===wx=getchatdata :{\"errcode\":0,\"errmsg\":\"ok\",\"chatdata\":[{\"seq\":2,\"msgid\":\"sample_msg_2\""));
        assertTrue(out.contains("{\"seq\":3,\"msgid\":\"sample_msg_3\""));
        assertFalse(out.contains("\"seq\":1,"));
        assertFalse(out.contains("\"seq\":4,"));
    }

    @Test
    public void mediaPutBackFromChunks() throws Exception {
        // The path is fixed and lies outside the project. Deleting the file first keeps a copy
        // left by an earlier run from passing the byte comparison.
        File target = new File("/home/qspace/upload/media_data");
        target.getParentFile().mkdirs();
        target.delete();
        try {
            String out = run("2", "sample_image", "", "", "10");
            assertEquals(6, out.split("===wx=getmediadata ret:0").length - 1);
            assertTrue(out.contains("is_finis:1"));
            assertArrayEquals(Files.readAllBytes(new File(ARCHIVE, "media/sample_image").toPath()), Files.readAllBytes(target.toPath()));
            assertTrue(run("2", "no_such_file", "", "", "10").contains("===wx=getmediadata ret:10005"));
        } finally {
            target.delete();
        }
    }

    @Test
    public void decryptAndWrongKey() throws Exception {
        // The fifth tab-separated field of a record is encrypt_chat_msg.
        String msg = Files.readAllLines(new File(ARCHIVE, "chatdata.txt").toPath()).get(0).split("\t")[4];
        String out = run("3", KEY, msg);
        assertTrue(out.contains("===wx=decrypt ret:0 msg:{\"msgid\":\"sample_msg_1\""));
        assertTrue(out.contains("医生您好，我想预约下周的复诊。"));
        // The wrong key is also 16 characters, a valid AES key length, so key setup succeeds and
        // only the decryption itself can fail.
        assertTrue(run("3", "WrongArchiveKey!", msg).contains("===wx=getchatdata ret 10006"));
    }

    @Test
    public void wrongArgs() throws Exception {
        assertTrue(run("9").contains("===wx=wrong args 9"));
    }
}
