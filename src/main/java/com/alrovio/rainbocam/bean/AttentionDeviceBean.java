/*
 * Plain holder for one device's fields as text: id, name, publish flag, audio, motion detection,
 * resolution, rotation support, status and screenshot. Every field is a String, including Status,
 * and starts as null until a setter fills it. toString joins all nine into one line for logging.
 */
package com.alrovio.rainbocam.bean;

/**
 * No constructor is declared, so the default one leaves all fields null and callers fill them
 * through the setters.
 */
public class AttentionDeviceBean {
	
	private String DeviceId;
	private String Name;
	private String Publish;
	private String Audio;
	private String Detectmv;
	private String Resolution;
	private String RotationSupport;
	private String Status;
	private String Screenshot;
	public String getDeviceId() {
		return DeviceId;
	}
	public void setDeviceId(String deviceId) {
		DeviceId = deviceId;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public String getPublish() {
		return Publish;
	}
	public void setPublish(String publish) {
		Publish = publish;
	}
	public String getAudio() {
		return Audio;
	}
	public void setAudio(String audio) {
		Audio = audio;
	}
	public String getDetectmv() {
		return Detectmv;
	}
	public void setDetectmv(String detectmv) {
		Detectmv = detectmv;
	}
	public String getResolution() {
		return Resolution;
	}
	public void setResolution(String resolution) {
		Resolution = resolution;
	}
	public String getRotationSupport() {
		return RotationSupport;
	}
	public void setRotationSupport(String rotationSupport) {
		RotationSupport = rotationSupport;
	}
	public String getStatus() {
		return Status;
	}
	public void setStatus(String status) {
		Status = status;
	}

	public String getScreenshot() {
		return Screenshot;
	}
	public void setScreenshot(String screenshot) {
		Screenshot = screenshot;
	}
	/**
	 * Null fields print as the word "null", so the text shows which values were never set.
	 */
	@Override
	public String toString() {
		return "AttentionDeviceBean [DeviceId=" + DeviceId + ", Name=" + Name
				+ ", Publish=" + Publish + ", Audio=" + Audio + ", Detectmv="
				+ Detectmv + ", Resolution=" + Resolution + ", RotationSupport="
				+ RotationSupport + ", Status=" + Status + ", Screenshot="
				+ Screenshot + "]";
	}
	
	
	
	

}
