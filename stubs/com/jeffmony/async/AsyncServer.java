package com.jeffmony.async;

/** Stands for AndroidAsync's AsyncServer (not served); the pieces here only name it. */
public class AsyncServer {
}
