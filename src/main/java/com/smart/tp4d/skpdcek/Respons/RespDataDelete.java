package com.smart.tp4d.skpdcek.Respons;

/**
 * The backend's answer to a delete. Its body is not read.
 */
public class RespDataDelete {
}
