/*
 * Holds one recorded slice's camera, id, status, start and end times as strings, and its file
 * size, all fixed at construction; only the times and size can be read back.
 */
package com.alrovio.showtime.bean;

/**
 * A recorded slice of a live video.
 */
public class VideoInf {
	private final String camera_id, end_at, start_at, status;
	private final int id, filesize;

	public VideoInf(String camera_id, String end_at, int id, String start_at, String status, int filesize) {
		this.camera_id = camera_id;
		this.end_at = end_at;
		this.id = id;
		this.start_at = start_at;
		this.status = status;
		this.filesize = filesize;
	}

	public String getEnd_at() {
		return end_at;
	}

	public String getStart_at() {
		return start_at;
	}

	public int getFilesize() {
		return filesize;
	}
}
