package com.tools.congcong.network.bean;

/**
 * Answer of the ID-card photo upload: the same envelope and URLs as any photo upload.
 */
public class IdCardImageBean extends UpPhotoInfo {
}
