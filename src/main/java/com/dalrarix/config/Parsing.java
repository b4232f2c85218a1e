package com.dalrarix.config;

// Holder for API parameter names; the URLs live in Api and no member is used yet.
public class Parsing {
}
