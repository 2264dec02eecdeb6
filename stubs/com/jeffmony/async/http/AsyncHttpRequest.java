package com.jeffmony.async.http;

/** Stands for AndroidAsync's AsyncHttpRequest (not served); the pieces here only name it. */
public class AsyncHttpRequest {
}
