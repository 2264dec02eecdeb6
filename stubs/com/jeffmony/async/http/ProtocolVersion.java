package com.jeffmony.async.http;

/** Stands for AndroidAsync's ProtocolVersion (not served); the pieces here only name it. */
public class ProtocolVersion {
}
