/*
 * Empty package-private class with no members or behaviour.
 */
package com.tordania.pdfview.document.clouddocument.signin;

class SignInStub {
}
