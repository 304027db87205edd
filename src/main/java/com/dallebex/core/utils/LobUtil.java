package com.dallebex.core.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Blob;
import java.sql.SQLException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.commons.lang.ArrayUtils;
import org.apache.log4j.Logger;
import org.hibernate.Hibernate;

/**
 * Helpers for converting between Blobs, byte arrays, strings and serialized objects.
 */
public class LobUtil
{

    private static final Logger log = Logger.getLogger(LobUtil.class);


    /**
     * Converts the given {@link java.sql.Blob} into a byte array.
     * 
     * @param fromBlob The blob from which to get the byte data.
     * @return The byte data.
     */
    public static byte[] convertBlobToByteArray(Blob fromBlob) {
        if ( fromBlob == null ) {
            return null;
        }
        try {
            return fromBlob.getBytes( 1, ( int ) fromBlob.length() );
        }
        catch ( SQLException e ) {
            throw new RuntimeException(e);
        }
    }


    /**
     * Converts the given {@link java.sql.Blob} into a String.
     * 
     * @param fromBlob The blob from which to get the string data.
     * @return The string data.
     */
    public static String convertBlobToString(Blob fromBlob) {
        byte[] byteData = convertBlobToByteArray(fromBlob);
        if ( byteData == null ) {
            return null;
        }
        else {
            return new String(byteData);
        }
    }


    /**
     * Decompresses the given {@link java.sql.Blob} into a byte array.
     * <p>Note: only accept Blob objects that represent compressed data using GZIP.</p>
     * 
     * @param fromBlob The blob from which to get the byte data.
     * @return The byte data.
     * @throws Exception if byte data could not be decompressed.
     */
    public static byte[] convertCompressedBlobToByteArray(Blob fromBlob)
            throws Exception
    {

        byte[] byteData = convertBlobToByteArray(fromBlob);
        if ( byteData == null ) {
            return null;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ByteArrayInputStream bios = new ByteArrayInputStream(byteData);
        GZIPInputStream unzip = null;
        try {
            unzip = new GZIPInputStream(bios);
            for ( int in = unzip.read(); in != -1; in = unzip.read()) {
                baos.write(in);
            }
        }
        catch ( IOException e ) {
            throw new Exception(e);
        }
        finally {
            if ( unzip != null ) {
                unzip.close();
            }
        }
        return baos.toByteArray();
    }


    /**
     * Dependent on {@link #convertCompressedBlobToByteArray(Blob)}.
     */
    public static String convertCompressedBlobToString(Blob fromBlob)
            throws Exception
    {

        byte[] byteData = convertCompressedBlobToByteArray(fromBlob);
        if ( byteData == null ) {
            return null;
        }
        else {
            return new String(byteData);
        }
    }


    /**
     * Converts the given String into a {@link java.sql.Blob}.
     * 
     * @param str The String to convert.
     * @return The converted Blob.
     */
    public static Blob convertStringToBlob(String str) {
        if ( str == null ) {
            return null;
        }
        return Hibernate.createBlob(str.getBytes());
    }


    /**
     * Converts the given byte array into a {@link java.sql.Blob}.
     * 
     * @param data The byte array to convert.
     * @return The converted Blob.
     */
    public static Blob convertByteArrayToBlob(byte[] data) {
        if ( data == null ) {
            return null;
        }
        return Hibernate.createBlob(data);

    }


    /**
     * Converts the given byte array into a {@link java.sql.Blob}
     * by streaming it to a compressed Blob.
     * 
     * @param data The byte array to convert.
     * @return The converted Blob.
     * @throws Exception Error when creating the Blob.
     */
    public static Blob convertByteArrayToCompressedBlob(byte[] data)
            throws Exception
    {

        if ( data == null ) {
            return null;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        GZIPOutputStream zip = null;
        try {
            zip = new GZIPOutputStream(baos);
            zip.write(data);
        }
        catch ( IOException e ) {
            throw new Exception(e);
        }
        finally {
            if ( zip != null ) {
                zip.close();
            }
        }
        byte[] compressedBytes = baos.toByteArray();
        return Hibernate.createBlob(compressedBytes);
    }


    /**
     * Dependent on {@link #convertByteArrayToCompressedBlob(byte[])}.
     */
    public static Blob convertStringToCompressedBlob(String str)
            throws Exception
    {

        if ( str == null ) {
            return null;
        }

        byte[] incomingBytes = str.getBytes();
        return convertByteArrayToCompressedBlob(incomingBytes);
    }
    

    
    /**
     * Answers the serialized form of the argument Object as a Byte array.
     * <p> This object can be passed to some method which persists the object to DB in the form of byte[]. </p> 
     * 
     * @return the byte array representation of the argument object.
     * @throws IOException
     **/
    @SuppressWarnings("resource")
    public static Byte[] convertObjectToByteArray(Object obj) throws IOException{
        if(obj == null) return null ; 
        ByteArrayOutputStream bos = null; 
        byte[] bytes = null; 
        ObjectOutputStream oos = null; 
        try{
            bos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(bos);
            oos.writeObject(obj);
            oos.flush();
            bytes = bos.toByteArray();
        }finally{
            if(oos != null)
                oos.close();
            if(bos != null)
                bos.close() ;
        }
        if (log.isDebugEnabled())
        {
            log.debug(" Logging byte array size after converting object to byte array : " + bytes.length);
        }
        return ArrayUtils.toObject(bytes);
    }


    /**
    * Answers the corresponding Object from the argument Byte array.
    * <p>This method provides the cross link to the other side of equation ie. the Object reconstitution
    *  by the corresponding byte array.</p>
     * @param byteArr
     * @return object
     * @throws IOException
     * @throws ClassNotFoundException
     */
    @SuppressWarnings("resource")
    public static Object toObject(Byte[] byteArr) throws IOException, ClassNotFoundException{
        if( byteArr == null || byteArr.length == 0) return null ; 
        byte[] bytes = ArrayUtils.toPrimitive(byteArr);
        Object obj = null ; 
        ByteArrayInputStream bis = null ;
        ObjectInputStream ois = null ; 
        try{
            bis = new ByteArrayInputStream(bytes);
            ois = new ObjectInputStream(bis);
            obj = ois.readObject();
        }finally{
            if(bis != null)
                bis.close();
            if(ois != null)
                ois.close();
        }
        return obj ; 
    }
}
