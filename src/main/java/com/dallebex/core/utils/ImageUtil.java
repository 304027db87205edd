/*
 * Fits images into a fixed-size white RGB canvas while keeping their aspect ratio. It can also
 * build a canvas at twice the bounds, create single-colour images and write JPEGs at a fixed
 * quality. Both public resize overloads route through resizeImageInternal, which does the bound
 * fitting and placement. The 2x path may then pass its result to scaleImage, which stretches it to
 * the doubled size. Images that already fit are never enlarged by resizeImageInternal.
 */
package com.dallebex.core.utils;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.MemoryCacheImageOutputStream;

import org.apache.log4j.Logger;

public class ImageUtil {

    private static Logger log = Logger.getLogger(ImageUtil.class);

    /**
     * Fills the parts of the canvas that the drawn image does not cover; a new TYPE_INT_RGB image
     * would otherwise be black there.
     */
    private static final Color DEFAULT_BACKGROUND_COLOR = Color.WHITE;
    /**
     * The quality scale runs from 0 to 1, where higher means less compression.
     */
    private static final float DEFAULT_JPEG_QUALITY = 0.95f;

    /**
     * Resize an image to fit within a specific bound. If the image width or height is less than bounds, the image is centered horizontally and anchored at the top. If support2x
     * is passed, a 2x version of the image will be created (bounds * 2).
     */
    public static BufferedImage resizeImage(BufferedImage image,
            int width,
            int height,
            boolean support2x) {
        // Passes centerX true and centerY false, which gives horizontal centering with the image
        // anchored at the top.
        return resizeImage(image, width, height, support2x, true, false);
    }

    public static BufferedImage resizeImage(BufferedImage image,
            int width,
            int height,
            boolean generate2x,
            boolean centerX,
            boolean centerY) {
        // With bounds 100x80, a 150x120 image is smaller than 200x160 in both dimensions, so it is
        // fitted to 100x80 and then stretched to 200x160. A 300x240 image, or one that is large in
        // just one dimension, is fitted directly to 200x160.
        if (generate2x) {
            // if the image is smaller than the 2x bounds, resize it at 1x and scale the result up
            if (image.getWidth() < (width * 2) && image.getHeight() < (height * 2)) {
                BufferedImage img = resizeImageInternal(image, width, height, centerX, centerY);
                return scaleImage(img, width * 2, height * 2);
            } else {
                return resizeImageInternal(image, width * 2, height * 2, centerX, centerY);
            }
        } else {
            return resizeImageInternal(image, width, height, centerX, centerY);
        }
    }

    /**
     * Stretches the whole source to exactly width×height without keeping its aspect ratio. That is
     * only proportional here because the 1x canvas is doubled on both axes.
     */
    private static BufferedImage scaleImage(BufferedImage image, int width, int height) {
        BufferedImage newImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = newImage.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
        g.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.drawImage(image, 0, 0, width, height, null);
        g.dispose();
        return newImage;
    }

    /**
     * The returned canvas is always exactly width×height, whatever size the image is drawn at.
     */
    private static BufferedImage resizeImageInternal(BufferedImage image,
            int width, int height, boolean centerX, boolean centerY) {
        long startTime = System.currentTimeMillis();

        BufferedImage newImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = newImage.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
        g.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        int newImageWidth;
        int newImageHeight;

        // if the image already fits within the bounds, don't resize it, otherwise resize it
        if (image.getWidth() <= width && image.getHeight() <= height) {
            newImageWidth = image.getWidth();
            newImageHeight = image.getHeight();
        } else {
            // Taking the smaller factor makes the tighter dimension decide the size: 400x200 into
            // 100x100 gives factors 0.25 and 0.5, so the image is drawn at 100x50.
            float xScaleFactor = (float) width / image.getWidth();
            float yScaleFactor = (float) height / image.getHeight();
            float scaleFactor = Math.min(xScaleFactor, yScaleFactor);

            newImageWidth = Math.round(image.getWidth() * scaleFactor);
            newImageHeight = Math.round(image.getHeight() * scaleFactor);
        }

        // if we don't need to center the image in question then we just set the
        // offset to 0, otherwise we'll calculate the offset
        int offsetX = centerX ? (width - newImageWidth) / 2 : 0;
        // The offset is half the leftover space: a 50x30 image on a 100x100 canvas gets offsetX 25
        // when centered.
        int offsetY = centerY ? (height - newImageHeight) / 2 : 0;

        g.setColor(DEFAULT_BACKGROUND_COLOR);
        g.fillRect(0, 0, width, height);
        g.drawImage(image, offsetX, offsetY, newImageWidth, newImageHeight, null);
        g.dispose();

        log.debug("Resized image from " + image.getWidth() + "x" + image.getHeight() +
                " to " + newImageWidth + "x" + newImageHeight + " with offset=" + offsetX + ", " + offsetY +
                " in time=" + (System.currentTimeMillis() - startTime));

        return newImage;
    }

    /**
     * new Color(int) reads only the low 24 bits as red, green and blue, and the colour is fully
     * opaque.
     */
    public static BufferedImage createBlankImage(int rgb, int width, int height) {
        BufferedImage newImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = newImage.createGraphics();
        g.setPaint(new Color(rgb));
        g.fillRect(0, 0, width, height);
        g.dispose();
        return newImage;
    }

    public static void saveJpeg(BufferedImage image, OutputStream os) throws IOException {
        // next() throws NoSuchElementException when no JPEG writer is registered.
        ImageWriter iw = ImageIO.getImageWritersByFormatName("jpeg").next();
        try {
            ImageWriteParam param = iw.getDefaultWriteParam();
            // Explicit mode is required, or setCompressionQuality throws IllegalStateException.
            param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
            param.setCompressionQuality(DEFAULT_JPEG_QUALITY);
            // The image is buffered in memory. Closing this stream writes the buffer to os but
            // leaves os open for the caller.
            MemoryCacheImageOutputStream ios = new MemoryCacheImageOutputStream(os);
            try {
                iw.setOutput(ios);
                IIOImage iioImage = new IIOImage(image, null, null);
                iw.write(null, iioImage, param);
            } finally {
                ios.close();
            }
        } finally {
            // The outer finally disposes the writer even when setup or writing fails.
            iw.dispose();
        }

    }

}
