package com.dallebex.core.log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.apache.log4j.Logger;

/**
 * Small StatsD client: each metric goes out at once as one UDP datagram holding a plain StatsD
 * line, "key:1|c" for a counter and "key:value|ms" for a timing.
 */
public class StatsdClient
{
	private static final Logger log = Logger.getLogger(StatsdClient.class);

	private final InetSocketAddress address;
	private final DatagramSocket socket;

	/**
	 * @throws IOException when the host cannot be resolved or no local socket can be opened
	 */
	public StatsdClient(String host, int port) throws IOException
	{
		address = new InetSocketAddress(InetAddress.getByName(host), port);
		socket = new DatagramSocket();
	}

	public boolean increment(String key)
	{
		return send(key + ":1|c");
	}

	public boolean timing(String key, int value)
	{
		return send(key + ":" + value + "|ms");
	}

	/**
	 * Nothing is held back, since every metric is sent when it is recorded.
	 */
	public void flush()
	{
	}

	private boolean send(String line)
	{
		byte[] data = line.getBytes(StandardCharsets.UTF_8);
		try
		{
			socket.send(new DatagramPacket(data, data.length, address));
			return true;
		}
		catch (IOException e)
		{
			log.warn("Could not send StatsD metric " + line + " to " + address, e);
			return false;
		}
	}
}
