package com.jeffmony.async.http;

/** Stands for AndroidAsync's Headers (not served); the pieces here only name it. */
public class Headers {
}
