#!/usr/bin/env bash
# SMTP stand-in: fetches GreenMail standalone from Maven Central and runs it in the foreground.
# SMTP on 127.0.0.1:3025 (where the program sends mail), IMAP on 127.0.0.1:3143; a mailbox logs in
# with its address as both user and password.
set -eu
cd "$(dirname "$0")/.."
jar=stubs/lib/greenmail-standalone-2.1.13.jar
[ -f "$jar" ] || mvn -B -q dependency:copy -Dartifact=com.icegreen:greenmail-standalone:2.1.13 -DoutputDirectory=stubs/lib
exec java -Dgreenmail.setup.test.smtp -Dgreenmail.setup.test.imap -jar "$jar"
