// Stand-in for Fast Android Networking (not served): the request priority callers set.
package com.androidnetworking.common;

public enum Priority {
    LOW, MEDIUM, HIGH, IMMEDIATE
}
