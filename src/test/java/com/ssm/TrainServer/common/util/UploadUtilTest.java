/*
 * Checks that both image-upload helpers of UploadUtil write the uploaded bytes unchanged to the
 * given path, creating missing folders. The files go inside a JUnit temporary folder that is
 * deleted after each test.
 */
package com.ssm.TrainServer.common.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.mock.web.MockMultipartFile;

public class UploadUtilTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** an image is written to the file path it is given, in a folder that doesn't exist yet */
    @Test
    public void anImageIsWrittenToANewFileInANewFolder() throws Exception {
        // Only the four leading PNG signature bytes; the test compares the copied bytes and
        // doesn't read them as an image.
        byte[] png = {(byte) 0x89, 'P', 'N', 'G'};
        // Separate subfolders, so each upload method must create its own missing parent
        // directories.
        File first = new File(folder.getRoot(), "img/a/logo.png");
        File second = new File(folder.getRoot(), "img/b/logo.png");
        assertEquals(ConstantUtil.CODE_SUCCESS, UploadUtil.uploadImg(new MockMultipartFile("files", "logo.png", "image/png", png), first.getPath()).getCode());
        assertTrue(UploadUtil.uploadImage(new MockMultipartFile("files", "logo.png", "image/png", png), second.getPath()));
        assertArrayEquals(png, Files.readAllBytes(first.toPath()));
        assertArrayEquals(png, Files.readAllBytes(second.toPath()));
    }
}
