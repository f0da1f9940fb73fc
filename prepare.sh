#!/bin/bash
# Build step: unzips the AARs' classes (Maven can't resolve their graph), writes appcompat's
# R$drawable, which they lack, and packages the app's manifest and resources.
set -e
mkdir -p target
cd target
[ -f app.ap_ ] || for aar in org.apache.cordova:framework:14.0.1 androidx.appcompat:appcompat:1.7.0 \
    androidx.appcompat:appcompat-resources:1.7.0 androidx.fragment:fragment:1.5.4 \
    androidx.activity:activity:1.7.0 androidx.core:core:1.13.0 androidx.arch.core:core-runtime:2.2.0 \
    androidx.lifecycle:lifecycle-runtime:2.6.1 androidx.lifecycle:lifecycle-viewmodel:2.6.1 \
    androidx.lifecycle:lifecycle-viewmodel-savedstate:2.6.1 androidx.savedstate:savedstate:1.2.1 \
    androidx.test:monitor:1.8.0; do
  mvn -q org.apache.maven.plugins:maven-dependency-plugin:3.8.1:copy -Dartifact=$aar:aar -DoutputDirectory=aar
done
for aar in aar/*.aar; do
  unzip -qo $aar classes.jar -d x && unzip -qo x/classes.jar -d classes
done
{ echo 'package androidx.appcompat; public final class R { public static final class drawable {'
  unzip -p aar/appcompat-1.7.0.aar R.txt | awk '$2 == "drawable" { print "public static int " $3 " = " $4 ";" }'
  echo '} }'; } > R.java
javac -d classes R.java
aapt package -f -M ../src/main/AndroidManifest.xml -S ../src/main/res \
  -I /usr/share/android-framework-res/framework-res.apk -F app.ap_
