#!/usr/bin/env python3
"""Build step of app: one Debian aapt 1 run over the app's res and every library's res gives
resources.ap_ and the final R classes of both app packages; each library gets its own R class with
the ids of the merged table; Robolectric's test_config.properties points at the result.
Usage: resources.py <src/main> <android-deps/target> <app/target>"""
import os, re, subprocess, sys
sys.path.insert(0, os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "android-deps"))
from unpack import patch_res

main, deps, target = sys.argv[1:4]
APP_PACKAGE, EXTRA = "com.tormevel.my.color.note.notepad", ["com.alvilio.note"]
gen = os.path.join(target, "generated-sources", "r")
os.makedirs(gen, exist_ok=True)
app_res = os.path.join(target, "res-app")
patch_res(os.path.join(main, "res"), app_res)
libs = [l.rstrip("\n").split("\t") for l in open(os.path.join(deps, "aar-res.txt")) if l.strip()]
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", os.path.join(main, "AndroidManifest.xml"),
       "-I", "/usr/share/android-framework-res/framework-res.apk", "-S", app_res]
for pkg, res, rtxt in libs:
    if res != "-":
        cmd += ["-S", res]
assets = os.path.join(main, "assets")
if os.path.isdir(assets):
    cmd += ["-A", assets]
cmd += ["-J", gen, "-F", os.path.join(target, "resources.ap_"), "--output-text-symbols", target,
        "--custom-package", APP_PACKAGE, "--extra-packages", ":".join(EXTRA)]
r = subprocess.run(cmd, capture_output=True, text=True)
sys.stderr.write(r.stderr)
if r.returncode:
    sys.exit("aapt failed")

merged = {}
for line in open(os.path.join(target, "R.txt")):
    kind, typ, name, value = line.rstrip("\n").split(" ", 3)
    merged[(typ, name)] = (kind, value)

def java_value(kind, value):
    if kind == "int[]":
        return "{ " + value.strip("{} ") + " }"
    return value

for pkg in sorted({p for p, res, rtxt in libs if rtxt != "-"} - {APP_PACKAGE, *EXTRA}):
    types = {}
    for p, res, rtxt in libs:
        if p != pkg or rtxt == "-":
            continue
        for line in open(rtxt):
            parts = line.split(" ", 3)
            if len(parts) == 4 and (parts[1], parts[2]) in merged:
                types.setdefault(parts[1], set()).add(parts[2])
    out = [f"package {pkg};", "", "public final class R {"]
    for typ in sorted(types):
        out.append(f"  public static final class {typ} {{")
        for name in sorted(types[typ]):
            kind, value = merged[(typ, name)]
            out.append(f"    public static final {kind} {name} = {java_value(kind, value)};")
        out.append("  }")
    out.append("}")
    d = os.path.join(gen, *pkg.split("."))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "R.java"), "w") as f:
        f.write("\n".join(out) + "\n")

tc = os.path.join(target, "test-classes", "com", "android", "tools")
os.makedirs(tc, exist_ok=True)
with open(os.path.join(tc, "test_config.properties"), "w") as f:
    f.write(f"android_merged_manifest={os.path.join(main, 'AndroidManifest.xml')}\n"
            f"android_resource_apk={os.path.join(target, 'resources.ap_')}\n"
            f"android_merged_assets={assets}\n"
            f"android_custom_package={APP_PACKAGE}\n")
