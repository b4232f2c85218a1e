package com.dalrarix.utils;

// App-wide snackbar holder that AppClass creates; nothing is called on it.
public class SnackBarView {
}
