/*
 * Builds the gRPC request headers that identify the calling Android app and attaches them to a
 * Serving stub. buildHeaders reads the API key from the AppInstance options and the package name
 * from its context. It adds a certificate header only when a SHA-1 hash of the app's first signing
 * certificate can be computed. createCall wraps a channel so every call on the resulting stub
 * sends the Metadata it is given, normally the result of buildHeaders.
 */
package inappmessaging.di;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import codec.ByteEncoding;
import io.grpc.Channel;
import io.grpc.ClientInterceptors;
import io.grpc.Metadata;
import io.grpc.stub.MetadataUtils;
import platform.AppInstance;
import servingapi.ServingGrpc;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ApiHeaders {
  private final AppInstance headerSource;

  public ApiHeaders(AppInstance headerSource) {
    this.headerSource = headerSource;
  }

  public static String getSignatureHash(PackageManager packageManager, String packageName) {
    try {
      // Flag 64 asks the package manager to fill in the signatures array that is read below.
      PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 64);

      // A null info, a null or empty signatures array, or a null first entry all yield null
      // instead of throwing, so the caller just skips the certificate header.
      if (packageInfo == null
          || packageInfo.signatures == null
          || packageInfo.signatures.length == 0
          || packageInfo.signatures[0] == null) {
        return null;
      }
      // Only the first signature is hashed; any further signers are ignored.
      return hashSignature(packageInfo.signatures[0]);
    } catch (PackageManager.NameNotFoundException e) {
      // An unknown package name is treated like a missing signature.
      return null;
    }
  }

  private static String hashSignature(Signature sig) {
    byte[] sigBytes = sig.toByteArray();
    byte[] hashBytes;
    try {
      // SHA-1 gives a 20-byte digest, which is then turned into text by the ByteEncoding variant.
      MessageDigest digest = MessageDigest.getInstance("SHA1");
      hashBytes = digest.digest(sigBytes);
      return ByteEncoding.standard().variant().encode(hashBytes);
    } catch (NoSuchAlgorithmException e) {
      return null;
    }
  }

  /**
   * Builds a fresh Metadata on each call, so it picks up the current options and package state.
   */
  public Metadata buildHeaders() {
    Metadata.AsciiMarshaller<String> stringMarshaller = Metadata.ASCII_STRING_MARSHALLER;
    // Keys use the ASCII string marshaller, so each value put under them must be ASCII text.
    Metadata.Key apiKeyHeader = Metadata.Key.of("X-Goog-Api-Key", stringMarshaller);
    Metadata.Key androidPackageHeader = Metadata.Key.of("X-Android-Package", stringMarshaller);
    Metadata.Key androidCertHeader = Metadata.Key.of("X-Android-Cert", stringMarshaller);

    Metadata headers = new Metadata();
    String packageName = headerSource.getContext().getPackageName();
    headers.put(apiKeyHeader, headerSource.getOptions().getApiKey());
    headers.put(androidPackageHeader, packageName);

    String packageCert = getSignatureHash(headerSource.getContext().getPackageManager(), packageName);
    // If the hash could not be computed, the request goes out with only the key and package
    // headers.
    if (packageCert != null) {
      headers.put(androidCertHeader, packageCert);
    }

    return headers;
  }

  // Every call made through the returned stub carries the given headers.
  public ServingGrpc.ServingStub createCall(Channel channel, Metadata headers) {
    return ServingGrpc.newServingStub(
        ClientInterceptors.intercept(channel, MetadataUtils.newAttachHeadersInterceptor(headers)));
  }

}
